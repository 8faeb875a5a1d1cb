/*
 * Holds one food's summary Strings and a foodItems list of name, value and comments triples.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class FoodDetailBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public String name;
        public String id;
        public String large_image_url;
        public String calory;
        public String appraise;
        public List<FoodItemsBean> foodItems;

        /**
         * Each item is three Strings; value is text, so any numeric use needs parsing.
         */
        public static class FoodItemsBean {

            public String name;
            public String value;
            public String comments;
        }
    }
}
