/* Stand-in for the Alibaba IM SDK's customer-service contact: an account name and group id. */
package com.alibaba.mobileim.conversation;

public class EServiceContact {

    private final String mUserId;
    private final int mGroupId;

    public EServiceContact(String userId, int groupId) {
        mUserId = userId;
        mGroupId = groupId;
    }
}
