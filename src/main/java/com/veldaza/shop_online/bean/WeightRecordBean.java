/*
 * Holds one weight record under result_info with a topic and a ranking list of users. Weight
 * values are Strings and must be parsed before arithmetic.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class WeightRecordBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public String weithShow;
        public String weight;
        public String completedDay;
        public String userId;
        public String rowkey;
        public String createTime;
        public String initWeight;
        public String source;
        public String topicId;
        public String topicName;
        public String lessWeight;
        public String completed;
        public String completedUser;

        public List<RankingListBean> rankingList;

        /**
         * Mirrors WalkRecordBean's RankingListBean field for field but is a separate type.
         */
        public static class RankingListBean {
            public String time;
            public String userName;
            public String userId;
            public String completed;
            public String userImg;
            public String rowkey;

        }
    }
}
