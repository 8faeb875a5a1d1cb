/*
 * Holds a list of delivery notices, each with title, content, id, read markers, owning user and
 * send time, all strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class LogisticsNotificationBean extends BaseBean {


    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {

        public String title;
        public String content;
        public String id;
        public String isRead;
        public String updateRead;
        public String userId;
        public String sendTime;
    }
}
