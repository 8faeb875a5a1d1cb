/* Stand-in for the Alibaba IM SDK's Pointcut: identifies where a UI customization plugs in. */
package com.alibaba.mobileim.aop;

public class Pointcut {
}
