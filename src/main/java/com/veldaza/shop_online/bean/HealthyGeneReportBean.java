/*
 * Extends BaseBean with a list of rows of four Strings each plus an isSelect flag.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class HealthyGeneReportBean extends BaseBean {

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {

        public String orderCode;
        public String sampleCode;
        public String userName;
        public String status;

        /**
         * A primitive boolean, so a new row starts unselected (false).
         */
        public boolean isSelect;
    }
}
