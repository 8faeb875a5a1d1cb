/*
 * Models the detail of a single product. result_info holds its ids, names, prices, limit counts,
 * comment and sales figures, images and videos, specifications, promotion texts and an optional
 * group-buy activity. Nested types group the parts that repeat or belong together: spec options
 * with one level of sub-options, one SKU's price and picture, image and video entries, labels,
 * purchase notes and an operation start state. Every nested type implements Serializable, so the
 * whole graph can go through Java serialization as long as the objects assigned to its List fields
 * are serializable too.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 商品详情实体类
 */

public class ProductDetailBean extends BaseBean implements Serializable{
    public ResultInfoBean result_info;
    public static class ResultInfoBean implements Serializable {
        /** 商品规格 */
        public SpecMatrixBean specMatrix;
        /** 商品视频地址 */
        public ArrayList<VideoBean> videoUrl;
        public String code;
        /** 商品id */
        public String id;
        public String priceType;
        /** 显示当前用户收藏商品订正状态true 为未收藏 */
        public boolean clickStat;
        public String subTitle;
        /**
         * A long, unlike most numeric-looking fields here, so it needs no parsing before
         * arithmetic.
         */
        public long countDown;
        public String count;
        /**
         * defaultCommentCount and productCount are ints, while commentCount and the good, middle
         * and bad counts are Strings.
         */
        public int defaultCommentCount;
        /** 商品规格类型 */
        public List<SpecsBean> specs;
        public String commentGood;
        public String commentBad;
        /** 商品销量 */
        public String salesCount;
        public String detailContent;
        public String type;
        public String cycle;
        /** 标签显示内容 */
        public List<String> promotionContent;
        /** 补充代运营标签 */
        public List<LabelBean> erpProductLabels;
        /** 团购活动 */
        public CappActivityBean cappActivityBean;
        /** 商品状态 */
        public String status;
        public String cycleStr;
        /** 活动展示内容 */
        public ArrayList<SalesPromotionBean> salesPromotion;
        /** 商品价格 */
        public String totalPrice;
        /** 商品补充代运营提示说明 */
        public String saleInstructions;
        /** 当前商品是否收藏 (0 否 1 是) */
        public String isCollect;
        public String freight;
        public String hidePrice;
        public boolean noCoupon;
        public String coverUrl;
        /** 图片数量 */
        public String imgNum;
        /** 商品旧价格 */
        public String oldPrice;

        public List<ImglistBean> imglist;
        public String cycleType;
        public String spec;
        /** 商品评论总数量 */
        public String commentCount;
        public String erpCommCommentInfo;
        public String commentMiddle;
        public String name;
        public String spuId;
        public int productCount;

        public String addNum;

        public OperationStateViewBean operationStateView;
        public String servType;
        public String activeBannerUrl;

        /** 可以使用优惠券面值*/
        public double canUseQuanlPrice;
        /** 使用优惠券折合抵扣金额*/
        public double quanPrice;
        /** 使用优惠券后实际应付*/
        public double needPayPrice;
        /**
         * limitb and limit are ints that stay 0 until assigned. CappActivityBean keeps its own
         * limitb and limitNum for the activity.
         */
        public int limitb;
        public int limit;


        public List<ErpSkuNotestoBuyBeansBean> erpSkuNotestoBuyBeans;

        /**
         * Group-buy activity settings. The start and end times and countDown are longs, while
         * prices, flags and share settings are Strings, so flag checks such as isUseCoupon compare
         * text values.
         */
        public static class CappActivityBean implements Serializable {
            public long activityStartTime;
            public String groupShareContent;
            public String isGiveCoupon;
            public String state;
            /** 限购的数量 */
            public int limitNum;
            public String groupShareType;
            public String label;
            public String endOperation;
            public String isUseCoupon;
            public String useScoreFlag;
            public String commCode;
            public String source;
            public int limitb;
            /** 活动商品原价 */
            public String originalPrice;
            public String type;
            public String isSellFinish;
            /** 分享内容 */
            public String shareContent;
            public String activityPrice;
            public String id;
            public String commId;
            public String name;
            /** 拼团分享图片地址 */
            public String groupSharePicurl;
            /** 是否模拟成团 */
            public String groupSimulationType;

            /**
             * Together with activityStartTime, these are the only long fields in this nested type.
             */
            public long activityEndTime;
            public long countDown;
        }

        public static class SpecMatrixBean implements Serializable {
            /** 商品规格对应信息 */
            public SkuInfo skuInfoBean;
            public static class SkuInfo implements Serializable {
                /** 商品单品单价 */
                public String sellPrice;
                public String skuCode;
                public String skuId;
                /** 商品规格图片地址 */
                public String picUrl;
            }
        }

        /**
         * One specification dimension with its selectable values. subs nests one level further,
         * and there SubsBean.subs is only a String, so the tree stops at two levels.
         */
        public static class SpecsBean implements Serializable {
            public String standardId;
            public String standardItem;
            public String selected;
            public String standardItemId;
            /** 商品规格值,多个时以“,”分割 */
            public String standardValues;
            /** 商品规格内容 */
            public List<SubsBean> subs;
            /**
             * Uses the same field names as SpecsBean but types subs as a String instead of a list.
             */
            public static class SubsBean implements Serializable {
                public String standardId;
                public String standardItem;
                public String selected;
                public String standardItemId;
                public String standardValues;
                public String subs;
            }
        }

        public static class SalesPromotionBean implements Serializable {
            public String label;
            public String labelContent;
        }

        /**
         * Image record in which every field is a String, including size and the deleted flag.
         */
        public static class ImglistBean implements Serializable {
            public String photoUrl;
            public String updateTime;
            public String createPersonName;
            public String deleted;
            public String name;
            public String isCover;
            public String modifyCondict;
            public String notinPath;
            public String coverUrl;
            public String code;
            public String file;
            public String deleteTime;
            public String source;
            public String createTime;
            public String createPersonId;
            public String size;
            public String id;
            /** 视频文件链接或者是图片文件链接 */
            public String path;
        }
    }

    /**
     * Has the same two fields as ProductBean.LabelBean but is a separate type, so an instance of
     * one cannot be assigned to a field of the other.
     */
    public static class LabelBean implements Serializable {
        public String sort;
        /** 补充商品的标签，多个以逗号分隔 */
        public String label;
    }

    public static class OperationStateViewBean implements Serializable {
        public String startTime;
        public String advance;
    }

    /**
     * Video entry. ImglistBean also has a path field, but the two types are unrelated and not
     * interchangeable.
     */
    public static class VideoBean implements Serializable {
        public String code;
        public String commId;
        public String createTime;
        public String deleted;
        public String id;
        public String isCover;
        public String path;
        public String size;
        public String source;
        public String type;
    }

    /**
     * Purchase-note entry tied to an spuId. sort is a String, so ordering by it needs parsing.
     */
    public static class ErpSkuNotestoBuyBeansBean implements Serializable {
        public String id;
        public String deleted;
        public String titleValue;
        public String packageId;
        /** 扩展字段 */
        public String title;
        public String spuId;
        public String sort;
    }
}
