/*
 * Holds a list of orders, each with consignee address, fee breakdown, payment and delivery state,
 * invoice choices, the goods it contains and group-buy progress. The outer bean and every nested
 * type implement Serializable, so the whole tree can pass through Java serialization; a new field
 * whose type is not serializable makes that fail with NotSerializableException.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean extends BaseBean implements Serializable {

      public List<ResultInfoBean> result_info;

      public static class ResultInfoBean implements Serializable {
            public String evaluateStatus;
            public String consigneeAreaName;
            public String comboForm;
            /**
             * Fees such as actualFee, deliveryFee, discountFee, payableFee and refundFee are
             * strings, so sums need parsing first, and an unparsable value throws
             * NumberFormatException at that point.
             */
            public String actualFee;
            public String userCode;
            public String adviserId;
            public String consigneeCityName;
            public String createTime;
            public String deliveryTime;
            public String consigneePhone;
            public String consigneeProvinceName;
            public String afterSaleStatus;
            public String deliveryFee;
            public String userName;
            public String commFee;
            public String mainOrderCode;
            public String discountFee;
            public String packageName;
            public String orderType;
            public String updateTime;
            public String consigneeAddress;
            public String consigneeAreaId;
            public String orderStatus;
            /**
             * Goods in the order, each with name, id, picture url and specification text.
             */
            public List<CommMsgsBean> commMsgs;
            public String deliveryWarehouse;
            /**
             * remainingPaymentTime and remainingReceiptTime are the only long fields on the order,
             * so each reads 0 when unset.
             */
            public long remainingPaymentTime;
            /**
             * Group-buy data: a flag, a details object and a list of url strings.
             */
            public GroupBuyMsgBean groupBuyMsg;
            public String refundFee;
            public String expressNo;
            public String userPhone;
            public String integralFee;
            public String groupBuy;
            public String payMode;
            public String needInvoice;
            public String consigneeCityId;
            public String userId;
            public String serviceType;
            public String invoicedTitle;
            public String tradeNo;
            public String orderCode;
            public String orderCodes;
            public String commNum;
            public String payableFee;
            public String consignee;
            public String deliveryStatus;
            public String invoicedType;
            public String id;
            public String isComment;
            public String payTime;
            public String shopId;
            public String expressCompanyId;
            public String invoiced;
            public String consigneeProvinceId;
            public String invoiceFee;
            public String payChannel;
            public String isRefund;
            public String packageType;
            public String orderStatusStr;
            public String invoicedContent;
            public String shopName;
            public String packageId;
            public String deliveryMode;
            public String expressCompanyName;
            public String packageUrl;
            public String isTuan;
            public long remainingReceiptTime;
            public String deleted;
            public String dealTime;
            public String deleteTime;

            public static class GroupBuyMsgBean implements Serializable {

                  public String flag;
                  public ObjectBean object;
                  public List<String> urls;

                  /**
                   * successNum and groupPeopleNumber are ints and endTime and createTime are
                   * longs; in OrderDetailBean's matching ObjectBean createTime is a string, so
                   * values do not move between the two types unchanged.
                   */
                  public static class ObjectBean implements Serializable {

                        public String deleteTime;
                        public String whereGroupBuyOrderState;
                        public int successNum;
                        public String groupBuyOrderState;
                        public int groupPeopleNumber;
                        public String limitType;
                        public long endTime;
                        public String colonelName;
                        public String commId;
                        public String ascType;
                        public String id;
                        public String groupBuyOrder;
                        public String groupBuyId;
                        public String colonelUrl;
                        public String updateTime;
                        public long createTime;
                        public String deleted;
                        public String type;
                  }
            }

            /**
             * Carries fewer fields than OrderDetailBean.CommMsgsBean, which adds price, count and
             * discount.
             */
            public static class CommMsgsBean implements Serializable {

                  public String name;
                  public String commId;
                  public String url;
                  public String specifications;

            }
      }
}
