/*
 * Reply holding a list of measurement records as strings. Its field names match AroundCurveBean
 * and AroundRecordBean, but no type is shared, so changing one class does not change the others.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class AroundHistoryBean extends BaseBean {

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
    }
}
