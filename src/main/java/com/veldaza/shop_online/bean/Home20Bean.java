/*
 * Extends BaseBean with one result of five Strings, including amount, which needs parsing for
 * arithmetic.
 */
package com.veldaza.shop_online.bean;

public class Home20Bean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public String amount;
        public String picUrl;
        public String flag;
        public String id;
        public String type;
    }
}
