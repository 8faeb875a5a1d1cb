/* Stand-in for the Alibaba IM SDK's YWLoginParam: a user id and password for login. */
package com.alibaba.mobileim;

public class YWLoginParam {

    private final String mUserId;
    private final String mPassword;

    private YWLoginParam(String userId, String password) {
        mUserId = userId;
        mPassword = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }
}
