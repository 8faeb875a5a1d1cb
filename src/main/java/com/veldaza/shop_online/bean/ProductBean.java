/*
 * Models one page of shop products. result_info carries paging flags and a list of ListBean items,
 * each holding a product's ids, codes, prices, cover images, comment and sales counts, and
 * optional labels. ProductCollectBean and RecommendServiceBean reuse ListBean as their item type.
 * The outer bean, ResultInfoBean, ListBean and LabelBean implement Serializable, so these objects
 * can go through Java serialization.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 商城实体类
 */

public class ProductBean extends BaseBean implements Serializable{
    /** 商城列表项*/
    public static final String TYPE_PRODUCT_IN_SERVICE = "1";
    /** 热门服务*/
    public static final String TYPE_SERVICE = "2";
    /** 大家都在看*/
    public static final String TYPE_PRODUCT_SERVICE = "3";
    /** 精品商品*/
    public static final String TYPE_PRODUCT = "4";

    public ResultInfoBean result_info;
    public static class ResultInfoBean implements Serializable{
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;

        /**
         * Null until assigned, so check it before iterating.
         */
        public List<ListBean> list;
        public static class ListBean extends BaseHomeBean implements Serializable {
            public String code;

            /** 商品Id*/
            public String id;
            /** 商品补充代运营标签*/
            public List<LabelBean> erpProductLabels;
            public String cycleStr;
            public String createTime;
            /**
             * Prices such as preferentialPrice and totalPrice are Strings, so parse them before
             * any arithmetic or comparison. The TYPE_ constants above are Strings too, so compare
             * them with equals, not ==.
             */
            public String preferentialPrice;
            /** 商品封面url*/
            public String coverUrl;

            /** 评论数目*/
            public String commentCount;
            public String totalPrice;
            public String coverUrl_2;
            public String skuCode;
            /** 商品名称*/
            public String name;
            /** 商品服务内种*/
            public String type;
            /** 商品账号id，关联t_e_user:代运营账号*/
            public String userId;
            public String status;
            public String commId;
            public String cycleType;
            /** 商品介绍内容*/
            public String detailContent;
            public String cycle;
            public String commentGood;
            public String collId;
            /** 商品补充代运营提示说明*/
            public String saleInstructions;
            public String skuId;
            /** 商品销量*/
            public String salesCount;
            /** 商品介绍细节*/
            public String detail_content;
            public String commentMiddle;
            public String commentBad;
            public String spuId;
            public String spuCode;
        }

    }

    /**
     * sort is a String, so ordering labels by it needs numeric parsing first. Compared as text,
     * "10" would sort before "9".
     */
    public static class LabelBean implements Serializable {
        /** 补充商品的标签，多个以逗号分隔*/
        public String label;
        /** 补充商品标签排序,数字大小决定顺序*/
        public String sort;
    }
}
