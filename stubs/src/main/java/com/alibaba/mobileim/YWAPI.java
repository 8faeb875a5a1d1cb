/* Stand-in for the Alibaba IM SDK's YWAPI: hands out an IM kit for a user (the IM server is not available here). */
package com.alibaba.mobileim;

public class YWAPI {

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit(userId, appKey);
    }
}
