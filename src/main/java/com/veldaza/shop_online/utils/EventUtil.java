/*
 * Holds a message text and an optional tag, which only the constructors set because there are no
 * setters.
 */
package com.veldaza.shop_online.utils;

/**
 * 描述：消息通知
 */

public class EventUtil {
    private String msg;
    private String tag;

    /**
     * The tag stays null with this constructor, so callers of getTag must handle null.
     */
    public EventUtil(String msg){
        this.msg = msg;
    }

    public EventUtil(String msg,String tag){
        this.msg = msg;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getMsg(){
        return msg;
    }
}
