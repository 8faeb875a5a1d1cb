/*
 * Plain message-count holder; createTime is a long, and isClear defaults to false.
 */
package com.veldaza.shop_online.bean.event;

public class LeYouMessageEvent {
    public String headPic;
    public String userId;
    public int infoCount;
    public long createTime;
    public boolean isClear;
}
