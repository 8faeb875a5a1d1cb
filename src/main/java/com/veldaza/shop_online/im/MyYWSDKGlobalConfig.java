/*
 * Global IM kit configuration that only passes the pointcut to its base class and keeps every
 * default.
 */
package com.veldaza.shop_online.im;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

public class MyYWSDKGlobalConfig extends YWSDKGlobalConfig {
    public MyYWSDKGlobalConfig(Pointcut pointcut) {
        super(pointcut);
    }
}
