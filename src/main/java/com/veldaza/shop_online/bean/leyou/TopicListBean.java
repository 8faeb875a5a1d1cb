/*
 * Response model for a list of topics: result_info is an ArrayList of entries whose fields are all
 * Strings except createTime and updateTime, which are nested objects that split a time into
 * separate string parts.
 */
package com.veldaza.shop_online.bean.leyou;

import com.veldaza.shop_online.bean.BaseBean;

import java.util.ArrayList;

public class TopicListBean extends BaseBean {

    public ArrayList<ResultInfoBean> result_info;

    /**
     * Counts such as readNum, cardNum and orderNum are Strings, so ordering by them numerically
     * needs a parse first.
     */
    public static class ResultInfoBean {

        public String deleted;
        public String deletedExd;
        public String creatorId;
        public CreateTimeBean createTime;
        public String status;
        public String statusExd;
        public String updatorId;
        public UpdateTimeBean updateTime;
        public String describe;
        public String orderNum;
        public String orderNumExd;
        public String coverUrl;
        public String id;
        public String readNum;
        public String topic;
        public String topicExd;
        public String creatorName;
        public String topicId;
        public String cardNum;

        /**
         * Has exactly the same fields as UpdateTimeBean but is a distinct type, so a field added
         * to one does not reach the other.
         */
        public static class CreateTimeBean {

            public String date;
            public String month;
            public String seconds;
            public String hours;
            public String timezoneOffset;
            public String year;
            public String minutes;
            public String time;
            public String day;
        }

        public static class UpdateTimeBean {

            public String date;
            public String month;
            public String seconds;
            public String hours;
            public String timezoneOffset;
            public String year;
            public String minutes;
            public String time;
            public String day;
        }
    }
}
