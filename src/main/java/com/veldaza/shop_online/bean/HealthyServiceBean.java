/*
 * Extends BaseBean with a list of rows, each made of String prices, counts and pictures plus an
 * imgs list of Strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class HealthyServiceBean extends BaseBean {

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {

        public String productBannerPic;
        public String preferentialPrice;
        public String name;
        public String productId;
        public String totalPrice;
        public String type;
        public String salesCount;
        public String serviceBannerPic;
        public String linkType;
        /**
         * Null until assigned, and separate from the two banner picture Strings above.
         */
        public List<String> imgs;
    }
}
