/*
 * Serializable reply whose result_info is a single record of string fields, including birthday and
 * the create, update and delete times.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;

public class BindReportBean extends BaseBean implements Serializable {

    public ResultInfoBean result_info;

    public static class ResultInfoBean implements Serializable{
        public String id;
        public String orderCode;
        public String sampleCode;
        public String userName;
        public String gender;
        public String birthday;
        public String createTime;
        public String updateTime;
        public String deleteTime;
        public String deleted;
    }
}
