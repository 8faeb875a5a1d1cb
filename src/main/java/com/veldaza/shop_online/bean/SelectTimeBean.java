/*
 * Models bookable dates. Each result entry carries a date, a booking state and ids, plus a list of
 * time slots whose flag tells whether each slot can be booked.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class SelectTimeBean extends BaseBean {


    public List<ResultInfoBean> result_info;


    public static class ResultInfoBean {
        public String deleteTime;
        public String twelveFlag;
        /** 用户Id */
        public String userId;
        /** 预约状态（0：待使用，1：已使用） */
        public String bespeakState;
        public String servePerpleId;
        public String deleted;
        public String serveStoreId;
        public String createTime;
        /** 预约日期 */
        public String date;
        public String bespeakTime;
        public String updateTime;
        public String commOrderId;

        /**
         * Null until assigned. Each TimeBean's isChecked starts false and is set only on the
         * client side.
         */
        public List<TimeBean> time;
        public String dateTime;
        public String id;

        public static class TimeBean {
            /** 预约状态（0：可预约，1：已有人预约，2：不可约） */
            public String flag;
            public String time;
            public String dateTime;
            public String overFlag;

            /** 自定义 */
            public boolean isChecked;
        }
    }
}
