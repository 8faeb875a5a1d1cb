/*
 * Models a reply whose result_info sorts coupons into five lists, each with a matching int count.
 * Each CouponListBean has string fields plus the non-string goodses, goodsesTotalPrice, isUse and
 * isChecked. The TYPE_ constants 10 to 14 are plain ints that this class never reads, and
 * TYPE_ORDER_NO shares the value 11 with AppointmentBean.TYPE_BOTTOM.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBean extends BaseBean implements Serializable {
    public static final int  TYPE_ORDER_YES = 10;
    public static final int  TYPE_ORDER_NO = 11;
    public static final int  TYPE_ME_1 = 12;
    public static final int  TYPE_ME_2 = 13;
    public static final int  TYPE_ME_3 = 14;
    public ResultInfoBean result_info;//返回数据对象

    public static class ResultInfoBean implements Serializable{
        public String message;
        /**
         * These counts are ints kept beside the lists, and nothing here keeps them equal to each
         * list's size.
         */
        public int overDataCouponNum;
        public int useCouponNum;
        public int unUseCouponNum;
        public int usedCouponNum;
        public int useWillCouponNum;
        public List<CouponListBean> unUseCouponList;//未使用
        public List<CouponListBean> useCouponList;//未使用且在有效期内
        public List<CouponListBean> usedCouponList;//已使用
        public List<CouponListBean> useWillCouponList;//未使用且未到有效期
        public List<CouponListBean> overDataCouponList;//已过期
    }

    public static class CouponListBean implements Serializable {
        public String id;
        public String ccouId;//订单编号
        public String eleven;//优惠券id
        public String extendMode;
        public String couponName;//优惠券名称
        public String couponMoney;//优惠券金额
        public String couponThreshold;//优惠券使用门槛
        public String validTimeFlagNum;
        public String validTimeStart;//有效期开始时间
        public String validTimeEnd;//有效期结束时间
        public String couponType;
        public String couponMold;
        public String couponAmount;//优惠券满减金额
        /**
         * The flag is a string, so testing it with "Y".equals(...) avoids a NullPointerException
         * when it was never assigned.
         */
        public String couponThresholdFlag;//"Y" -- 是否可以使用当前优惠券
        public String limitAmount;//优惠券折扣金额
        public String couponTypeName;//分类别:光子嫩肤,光子嫩肤家用款,微整形,干细胞抗衰,干细胞抗衰家用款
        public String commType;//1：产品 2：店，3：店店
        public String direSpuCommId;
        public List<ShoppingCartBean.ResultInfoBean> goodses;
        /**
         * This is a double, so summed prices can carry binary rounding error; for example, 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        public double goodsesTotalPrice;
        public String direSpuCommIds;//优惠券来源spuid集合
        public String direSkuCommId;//优惠券来源skuid
        public String direSkuCommIds;//优惠券来源skuid集合
        public String useRemark;//优惠券说明
        public boolean isUse;
        public boolean isChecked;
        public String ifClick;
    }
}
