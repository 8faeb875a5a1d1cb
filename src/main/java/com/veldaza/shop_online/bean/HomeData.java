/*
 * Holds a home-page response: a list of modules, each with a banner, name, type and a list of
 * entries describing packages, products or activities to display.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class HomeData  extends BaseBean{


    /**
     * Distinct int codes 1 to 5 for the kinds of home entries; they share the int type of
     * PackageListBean.itemType, so an entry's itemType can be compared against them directly.
     */
    public static final int TYPE_PACKAGE_TITLE = 1;//套餐标题
    public static final int TYPE_PACKAGE_ITEM = 2;//套餐条目
    public static final int TYPE_PRODUCT_TITLE = 3;//商品标题
    public static final int TYPE_PRODUCT_ITEM = 4;//商品条目
    public static final int TYPE_ACTIVE = 5;//活动

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean  {
        public String modelBanner;
        public String modelName;
        public String modelType;
        public List<PackageListBean> packageList;

        public static class PackageListBean {
            public String modelBanner;
            public String modelName;
            public int itemType;//区分展示类型
            public int bannerType;
            public String productSort;
            public String productBannerPic;
            public String linkType;
            public String productId;
            public String productName;
            public String productType;
            public String originPrice;
            public String salesCount;
            public String price;
            public String linkUrl;
            public String commentCount;
            /**
             * width and height are ints, so an entry that never sets them reads 0 for both.
             */
            public int width;
            public int height;
        }
    }
}
