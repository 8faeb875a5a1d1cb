/*
 * Holds one order in detail: consignee, fees, payment and delivery state, invoice data including a
 * download link, the goods list and group-buy progress. Every nested type implements Serializable
 * along with the outer bean, so the whole tree survives Java serialization.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailBean extends BaseBean implements Serializable {


    public ResultInfoBean result_info;

    public static class ResultInfoBean implements Serializable {

        public String adviserId;
        public String consignee;
        public String consigneeAddress;
        public String consigneeAreaId;
        public String consigneeAreaName;
        public String consigneeCityId;
        public String consigneeCityName;
        public String consigneePhone;
        public String consigneeProvinceId;
        public String consigneeProvinceName;
        /**
         * couponFee and integralFee are doubles while the other fees are strings, so only these
         * two read 0.0 when unset and can enter arithmetic directly.
         */
        public double couponFee;
        public String createTime;
        public String deleteTime;
        public String deleted;
        public String deliveryFee;
        public String deliveryMode;
        public String deliveryStatus;
        public String discountFee;
        public String expressCompanyId;
        public String expressCompanyName;
        public String expressNo;
        public GroupBuyMsgBean groupBuyMsg;
        public String groupBuy;
        public String id;
        public String evaluateStatus;
        public double integralFee;
        /**
         * StringegralFee is a separate string field beside the double integralFee; the two hold
         * independent values.
         */
        public String StringegralFee;
        public String invoiced;
        public String invoicedContent;
        public String invoicedTitle;
        public String invoicedType;
        public String invoiceFee;
        public String isTuan;
        public String isComment;
        public String mainOrderCode;
        public String orderCode;
        public String orderCodeForShow;
        public String orderStatus;
        public String orderStatusStr;
        public String orderType;
        /**
         * packageId is an int here while OrderBean keeps it as a string, so copying between the
         * two needs conversion.
         */
        public int packageId;
        public String packageName;
        public String packageType;
        public String packageUrl;
        public String payMode;
        public String payModeStr;
        public String afterSaleStatus;
        public String payTime;
        public String updateTime;
        public String payableFee;
        public String actualFee;
        public long remainingReceiptTime;
        public long remainingPaymentTime;
        public String shopId;
        public String dealTime;
        public String serviceType;
        public String shopName;
        public String userCode;
        public String userId;
        public String userName;
        public String userPhone;
        public String isRefund;
        public String payChannel;
        public String payChannelStr;
        public String deliveryTime;
        public String deliveryWarehouse;
        public String needInvoice;
        public String comboForm;
        public String commFee;
        public String commId;
        public String commNum;
        public String tradeNo;
        /**
         * Declared as ArrayList rather than List, so the field's own type is a Serializable
         * collection, unlike the List fields elsewhere in this bean.
         */
        public ArrayList<CommMsgsBean> commMsgs;
        public String taxpayerIdNum;//纳税识别号
        public String redoInvoice;
        public String invoiceDownloadUrl;

        /**
         * The object field refers to the ObjectBean declared beside this class in ResultInfoBean,
         * not to one nested inside it as in OrderBean.
         */
        public static class GroupBuyMsgBean implements Serializable {

            public String flag;
            public ObjectBean object;
            public List<String> urls;
        }

        /**
         * createTime here is a string, while endTime is a long and successNum and
         * groupPeopleNumber are ints.
         */
        public static class ObjectBean implements Serializable {

            public String deleteTime;
            public String groupBuyOrderState;
            public int successNum;
            public String updateTime;
            public int groupPeopleNumber;
            public long endTime;
            public String colonelName;
            public String commId;
            public String ascType;
            public String id;
            public String limitType;
            public String groupBuyOrder;
            public String whereGroupBuyOrderState;
            public String groupBuyId;
            public String colonelUrl;
            public String createTime;
            public String deleted;
            public String type;
        }

        /**
         * One goods line of the order; commNum, price and discountFee are strings and need parsing
         * before arithmetic.
         */
        public static class CommMsgsBean implements Serializable {

            public String commId;
            public String commNum;
            public String discountFee;
            public String name;
            public String price;
            public String specifications;
            public String url;
        }
    }


}
