/*
 * Extends BaseBean with one ResultInfoBean holding paging data and a list of ListBean foods, each
 * with its own units list of UnitBean entries. Reading goes result_info, then list, then each
 * food's units. Two int constants, TYPE_NORMAL and TYPE_CUSTOM, are declared on the outer type.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class FoodBean extends BaseBean {

    /**
     * Distinct int tags on the outer class, reachable as FoodBean.TYPE_NORMAL and
     * FoodBean.TYPE_CUSTOM without an instance.
     */
    public static final int TYPE_NORMAL=110;
    public static final int TYPE_CUSTOM=111;

    public ResultInfoBean result_info;

    /**
     * Paging counts such as total, pages, pageNum and pageSize are Strings, while isFirstPage,
     * isLastPage, hasNextPage and hasPreviousPage are primitive booleans, so the counts start null
     * and the flags start false.
     */
    public static class ResultInfoBean {

        public String total;
        public String pages;
        public String pageNum;
        public String nextPage;
        public String prePage;
        public String size;
        public String firstPage;
        public String lastPage;
        public String pageSize;
        public String startRow;
        public boolean isLastPage;
        public boolean hasNextPage;
        public String navigatePages;
        public boolean isFirstPage;
        public boolean hasPreviousPage;
        public String orderBy;
        public String endRow;
        public List<ListBean> list;

        /**
         * Uses snake_case names such as unit_id and food_id, like several food fields below;
         * nothing here checks that food_id equals the enclosing food's id.
         */
        public static class UnitBean {

            public String unit;
            public String unit_id;
            public String update_time;
            public String weight;
            public String food_id;
            public String unitInfo;
        }

        /**
         * Every nutrient value is a String, so totals like calory must be parsed before summing;
         * unit0/amount0 and unit1/amount1 are flat pairs kept apart from the units list, which is
         * null until assigned.
         */
        public static class ListBean {

            public String weight;
            public String calory;
            public String carbohydrate;
            public String fat;
            public String gi;
            public String gl;
            public String natrium;
            public String protein;
            public String vitamin_a;
            public String vitamin_c;
            public String vitamin_e;
            public String cholesterol;
            public String fiber_dietary;
            public String type_one_name;
            public String unit0;
            public String type_two_name;
            public String ingredient;
            public String id;
            public String code;
            public String amount0;
            public String type_one;
            public String amount1;
            public String unit1;
            public String type_two;
            public String name;
            public String large_image_url;
            public String target_image_url;
            public String thumb_image_url;
            public String target_name;
            public String searchKey;
            public String iron;
            public String kalium;
            public String lactoflavin;
            public String light_carbohydrate;
            public String light_calory;
            public String light_protein;
            public String niacin;
            public String phosphor;
            public String zinc;
            public String comments_ct;
            public String magnesium;
            public String light_fat;
            public String light_gi;
            public String light_gl;
            public String thiamine;
            public String carotene;
            public String lights;
            public String manganese;
            public String userId;
            public String selfFood;
            public String compare;
            public String appraise;
            public String calcium;
            public String copper;
            public String light_fiber_dietary;
            public String selenium;
            public String update_time;
            public List<UnitBean> units;
        }
    }
}
