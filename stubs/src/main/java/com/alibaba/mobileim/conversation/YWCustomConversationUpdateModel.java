/* Stand-in for the Alibaba IM SDK's custom conversation model: a plain holder of its fields. */
package com.alibaba.mobileim.conversation;

public class YWCustomConversationUpdateModel {

    private long mLastestTime;
    private String mIdentity;
    private String mContent;
    private int mUnreadCount;
    private String mExtraData;
    private String mExtraData1;
    private String mExtraData2;
    private long mTopTime;
    private int mSubType;

    public long getLastestTime() {
        return mLastestTime;
    }

    public void setLastestTime(long lastestTime) {
        mLastestTime = lastestTime;
    }

    public String getIdentity() {
        return mIdentity;
    }

    public void setIdentity(String identity) {
        mIdentity = identity;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    public String getExtraData() {
        return mExtraData;
    }

    public void setExtraData(String extraData) {
        mExtraData = extraData;
    }

    public long getTopTime() {
        return mTopTime;
    }

    /** Pins the conversation at the given time. */
    public void setTop(long topTime) {
        mTopTime = topTime;
    }

    public int getSubType() {
        return mSubType;
    }

    public void setSubType(int subType) {
        mSubType = subType;
    }

    public String getExtraData1() {
        return mExtraData1;
    }

    public void setExtraData1(String extraData1) {
        mExtraData1 = extraData1;
    }

    public String getExtraData2() {
        return mExtraData2;
    }

    public void setExtraData2(String extraData2) {
        mExtraData2 = extraData2;
    }
}
