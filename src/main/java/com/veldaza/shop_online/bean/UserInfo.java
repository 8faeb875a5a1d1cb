/*
 * Pairs a user name with a header value, and the constructor stores both as given.
 */
package com.veldaza.shop_online.bean;

public class UserInfo {
    /**
     * 用户名
     */
    public String userName;
    /**
     * 头像
     */
    public String header;

    public UserInfo(String userName, String header) {
        this.userName = userName;
        this.header = header;
    }
}
