package com.veldaza.shop_online.bean;

/**
 * One row of the feedback list: type 1 is the user's feedback, type 2 a reply to it. time is the
 * createTime string from the server.
 */
public class MyFanKuiListBean {

    public int type;
    public String time;
    public String content;

    public MyFanKuiListBean(int type, String time, String content) {
        this.type = type;
        this.time = time;
        this.content = content;
    }
}
