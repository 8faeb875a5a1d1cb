/*
 * Holds a user's sign-in summary: the current streak, total points, whether today is signed, and
 * one entry per listed day with its date, signed flag and points earned.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * Description: 签到实体类
 */

public class SignDayBean extends BaseBean{

    /**
     * result_info : {"dataList":[{"signFlg":true,"signDate":"2018-09-17","signScore":5},{"signFlg":true,"signDate":"2018-09-18","signScore":5}],"serialSignDay":0,"userAllIntegral":0,"today":true}
     */

    public ResultInfoBean result_info;

    public static class ResultInfoBean {
        /**
         * dataList : [{"signFlg":true,"signDate":"2018-09-17","signScore":5},{"signFlg":true,"signDate":"2018-09-18","signScore":5}]
         * serialSignDay : 0
         * userAllIntegral : 0
         * today : true
         */

        public int serialSignDay;
        /**
         * Primitive fields start at 0 and false, so before assignment a bean reports no streak, no
         * points and today unsigned.
         */
        public int userAllIntegral;
        public boolean today;
        public List<DataListBean> dataList;

        public static class DataListBean {
            /**
             * signFlg : true
             * signDate : 2018-09-17
             * signScore : 5
             */

            public boolean signFlg;
            public String signDate;
            public int signScore;
        }
    }
}
