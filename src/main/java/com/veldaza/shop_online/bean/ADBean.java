/*
 * Holds a server reply whose result_info is a list of entries. Every entry keeps its fields as raw
 * strings, and result_code and result_message come from BaseBean. All fields are public and are
 * set by whatever parses the reply, with no checks or conversions here.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class ADBean extends BaseBean {
    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {
        public String endTime;
        public String startTime;
        public String position;
        public String cardType;
        public String jumpUrl;
        public String picUrl;
        public String jumpModule;
        public String createTime;
        public String creatorId;
        public String deleteTime;
        public String deleted;
        public String goodType;
        public String id;
        public String jumpDetailId;
        public String jumpDetailType;
        public String jumpType;
        public String mediaType;
        public String orderNum;
        public String searchMsg;
        public String status;
        public String synopsis;
        public String updateTime;
        public String updator;
        public String updatorId;
    }
}
