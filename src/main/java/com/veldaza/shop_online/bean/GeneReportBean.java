/*
 * Extends BaseBean with one result holding only a code and a message String.
 */
package com.veldaza.shop_online.bean;

public class GeneReportBean extends BaseBean{

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public String code;
        public String message;
    }
}
