/*
 * Extends BaseBean with one result holding maxPrice and rule as Strings, so price comparisons need
 * parsing.
 */
package com.veldaza.shop_online.bean;

public class FreightBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public String maxPrice;
        public String rule;
    }
}
