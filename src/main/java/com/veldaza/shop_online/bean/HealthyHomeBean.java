/*
 * Extends BaseBean with one result of flat String fields, grouped by prefix into plain values and
 * their completed_ and completed_..._time counterparts.
 */
package com.veldaza.shop_online.bean;

public class HealthyHomeBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        /**
         * Every value, weights included, is a String that starts null, so callers parse before any
         * arithmetic.
         */
        public String completed_grith_time;
        public String completed_spet_time;
        public String completed_spet;
        public String spet;
        public String completed_grith;
        public String grithValue;
        public String grith;
        public String completed_weight_time;
        public String weight;
        public String completed_weight;
        public String initWeight;
        public String completed_food;
        public String food;
        public String completed_food_time;
        public String statWeight;
    }
}
