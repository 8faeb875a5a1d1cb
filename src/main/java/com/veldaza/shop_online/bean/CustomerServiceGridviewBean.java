/*
 * Holds one public list of ResultInfoBean entries, each a flat set of public String fields with no
 * behavior, defaults or validation.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class CustomerServiceGridviewBean {

    public List<ResultInfoBean> result_info;

    /**
     * Static nested, so entries can be created without an outer instance; every field starts null
     * until assigned.
     */
    public static class ResultInfoBean {

        public String id;
        public String paraId;
        public String paraValues;
        public String msgDate;
        public String oneParaId;
        public String twoParaId;
        public String oneParaValue;
        public String twoParaValue;
        public String updatetime;
        public String createtime;
        public String deleted;
        public String deleteControl;
        public String deletetime;
        public String remarks;
        public String msgUlr;
        public String orderNumber;
    }
}
