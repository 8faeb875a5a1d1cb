/* Stand-in for the Alibaba IM SDK's contact avatar loader. */
package com.alibaba.mobileim.kit.contact;

public class YWContactHeadLoadHelper {
}
