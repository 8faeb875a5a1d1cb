/*
 * Lists weight points under result_info. Each point holds several weight values (showWeight,
 * lastWeight, weight, lessWeight, statWeight, initWeight) kept as Strings that need parsing before
 * any arithmetic.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class WeightCurveBean extends BaseBean {

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {

        public String showWeight;
        public String lastWeight;
        public String datestamp;
        public String weight;
        public String lessWeight;
        public String completedDay;
        public String userId;
        public String rowkey;
        public String createTime;
        public String source;
        public String completed;
        public String completedUser;

        public String statWeight;
        public String initWeight;
    }
}
