/*
 * Reply whose result_info is a single measurement record instead of a list. The record adds
 * topicId, topicName and a rankingList of entries for each user.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class AroundRecordBean extends BaseBean {

    public ResultInfoBean result_info;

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
        public String topicId;
        public String topicName;

        /**
         * Null when never assigned. Each entry carries its own user id, name, image, completed and
         * time strings.
         */
        public List<RankingListBean> rankingList;

        public static class RankingListBean {
            public String rowkey;
            public String userId;
            public String userName;
            public String userImg;
            public String completed;
            public String time;
        }
    }
}
