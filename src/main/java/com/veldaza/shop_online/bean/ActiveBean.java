/*
 * Models a reply that lists blocks, each with a name, size strings and a nested list of package
 * entries. Data goes from the parsed reply to result_info, then to each block's packageList, then
 * to the strings of each entry. Prices, counts and sizes all stay as String, so callers must
 * convert them.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class ActiveBean extends BaseBean{


    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {
        public String modelName;
        public String height;
        public String width;
        /**
         * This is one level deeper than result_info and is null until assigned, so check it before
         * iterating.
         */
        public List<PackageListBean> packageList;

        public static class PackageListBean {
            public String productId;
            public String productName;
            public String price;
            public String id;
            public String salesCount;
            public String commentCount;
            public String productType;
            public String originPrice;
            public String productSort;
            public String productBannerPic;
            public String bannerType;
            public String linkType;
            public String linkUrl;
            public String createDeptId;
            public String updateDeptId;
            public String createPersonId;
            public String updatePersonId;
            public String createTime;
            public String updateTime;
            public String version;
            public String deleted;
            public String modelType;
            public String height;
            public String width;
            public String modelBanner;
            public String x;
            public String y;
            public String totalDeptIds;
        }
    }
}
