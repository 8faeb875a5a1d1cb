/*
 * Lists entries under result_info, each an id, paraId and paraValues held in a non-static inner
 * class.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class ToReportBean {

    public List<ResultBean> result_info;

    public class ResultBean {

        public String paraId;
        public String id;
        public String paraValues;


    }


}
