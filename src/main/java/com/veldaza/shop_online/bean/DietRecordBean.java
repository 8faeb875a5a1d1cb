/*
 * Extends BaseBean and adds one ResultInfoBean: a single record of String totals and dates plus a
 * rankingList of RankingListBean rows.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class DietRecordBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public String createTime;
        public String updateTime;
        public String deleteTime;
        public String deleted;
        public String id;
        public String userId;
        public String recordDate;
        public String persistDate;
        public String totalNum;
        public String recordNum;
        public String sportsCalory;
        public String eatCalory;
        public String remainCalory;
        public String topicId;
        public String topicName;
        /**
         * A typed list here, unlike the String field of the same name in DietHistoryBean's
         * FoodStatusBean.
         */
        public List<RankingListBean> rankingList;

        /**
         * Each row holds only String fields; completed stays null until assigned.
         */
        public static class RankingListBean {

            public String rowkey;
            public String completed;
            public String userName;
            public String userImg;
            public String time;
            public String userId;
        }
    }
}
