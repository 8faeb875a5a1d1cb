/* Stand-in for the Qiyu customer-service SDK's user info: the user id and a JSON array of attributes. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    public String data;
}
