/*
 * Holds a list of activity entries, each with a picture address, source, type, link url and sku
 * id.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class MarchActiveBean extends BaseBean {


    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {

        public String picAddress;
        public String source;
        public String type;
        public String url;
        public String skuId;
    }
}
