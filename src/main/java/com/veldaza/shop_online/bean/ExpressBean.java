/*
 * Extends BaseBean with a list of rows, each holding only acceptTime and remark Strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class ExpressBean extends BaseBean {

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {

        public String acceptTime;
        public String remark;
    }
}
