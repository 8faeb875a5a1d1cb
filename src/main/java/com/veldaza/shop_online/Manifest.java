/*
 * Declares one string constant naming a custom permission for this package.
 */
package com.veldaza.shop_online;

public final class Manifest {

    public static final class permission {
        public static final String shop_online = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.veldaza.shop_online";
    }
}
