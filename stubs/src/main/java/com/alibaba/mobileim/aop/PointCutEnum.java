/* Stand-in for the Alibaba IM SDK's pointcuts: the places where the app's classes customize the SDK's screens. */
package com.alibaba.mobileim.aop;

public enum PointCutEnum {
    CONVERSATION_FRAGMENT_UI_POINTCUT,
    CONVERSATION_FRAGMENT_OPERATION_POINTCUT
}
