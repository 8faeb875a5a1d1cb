/*
 * Serializable reply holding a list of records with ids and paired values.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleColumnBean extends BaseBean implements Serializable {

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean implements Serializable {
        public String id;
        public String paraId;
        public String paraValues;
        public String oneParaId;
        public String oneParaValue;
        public String twoParaId;
        public String twoParaValue;
        /**
         * These two are long, unlike the String fields around them, so they default to 0 when
         * never assigned and need no parsing by callers.
         */
        public long createtime;
        public long updatetime;
        public String deleteControl;
        public String remarks;
        public String orderNumber;
        public String deleted;
    }
}
