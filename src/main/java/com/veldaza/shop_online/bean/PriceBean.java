/*
 * Holds a list of priced entries under result_info. Each entry has a title, tip text, payable fee,
 * quantity and the gift items bundled with it.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * Description: 列表实体类
 */
public class PriceBean extends BaseBean {
    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {
        public String id;
        public String type;
        /** 优惠卡名称 */
        public String titleContent;
        public String tipContent;
        /**
         * Unlike the other fields in this entry, the fee is a double rather than a String.
         */
        public double payableFee;
        public int num;

        public List<GiftCommBean> giftComms;
    }

    public static class GiftCommBean {
        /** 产品名称 */
        public String commName;
        public String purchaseQuantity;
    }
}
