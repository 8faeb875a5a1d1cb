/*
 * Reply holding a list of body measurement records kept as strings. They have the same fields as
 * AroundHistoryBean records plus datestamp, so values must be parsed before any arithmetic.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class AroundCurveBean extends BaseBean {

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {
        public String rowkey;
        public String userId;
        public String bust;
        public String waistline;
        public String hip;
        public String thigh;
        public String shank;
        public String upperArm;
        public String completed;
        public String completedUser;
        public String completedDay;
        public String createTime;
        public String datestamp;
    }
}
