/*
 * Holds one walk record under result_info together with a ranking list of users, and it does not
 * extend BaseBean.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class WalkRecordBean {
    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public String distance;
        public String topicName;
        public String deplete;
        public String createTime;
        public String spet;
        public String completedDay;
        public String userId;
        public String rowkey;
        public String topicId;
        public String completed;
        public String completedUser;

        public List<RankingListBean> rankingList;

        /**
         * Has the same fields as WeightRecordBean's RankingListBean but is a separate type, so
         * entries are not interchangeable between the two.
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
