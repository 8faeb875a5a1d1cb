/*
 * Conversation update model for custom conversations in the IM kit. Every getter and setter
 * overrides the kit's own and only delegates to super, so values are read and stored exactly as
 * the base class does. The class adds no fields or logic of its own.
 */
package com.veldaza.shop_online.im;

import com.alibaba.mobileim.conversation.YWCustomConversationUpdateModel;

public class MyConversationModel extends YWCustomConversationUpdateModel {
    @Override
    public long getLastestTime() {
        return super.getLastestTime();
    }

    @Override
    public void setLastestTime(long l) {
        super.setLastestTime(l);
    }

    @Override
    public String getIdentity() {
        return super.getIdentity();
    }

    @Override
    public void setIdentity(String s) {
        super.setIdentity(s);
    }

    @Override
    public String getContent() {
        return super.getContent();
    }

    @Override
    public void setContent(String s) {
        super.setContent(s);
    }

    @Override
    public int getUnreadCount() {
        return super.getUnreadCount();
    }

    @Override
    public void setUnreadCount(int i) {
        super.setUnreadCount(i);
    }

    @Override
    public String getExtraData() {
        return super.getExtraData();
    }

    @Override
    public void setExtraData(String s) {
        super.setExtraData(s);
    }

    @Override
    public long getTopTime() {
        return super.getTopTime();
    }

    /**
     * The setter is named setTop while its reader is getTopTime; both only delegate to super.
     */
    @Override
    public void setTop(long l) {
        super.setTop(l);
    }

    @Override
    public void setSubType(int i) {
        super.setSubType(i);
    }

    @Override
    public int getSubType() {
        return super.getSubType();
    }

    /**
     * The numbered extra-data pairs below sit beside getExtraData and setExtraData and likewise
     * just pass through.
     */
    @Override
    public void setExtraData1(String s) {
        super.setExtraData1(s);
    }

    @Override
    public String getExtraData1() {
        return super.getExtraData1();
    }

    @Override
    public void setExtraData2(String s) {
        super.setExtraData2(s);
    }

    @Override
    public String getExtraData2() {
        return super.getExtraData2();
    }
}
