package com.veldaza.shop_online.utils;

import android.app.Activity;

/**
 * The coupon rules ("使用说明") on the coupon choice page; they follow the checks the app makes
 * when coupons are picked (CalculateUtils.canUseCoupon and CouponFragment).
 */
public class CouponUtil {

    public static void createDialog(Activity activity) {
        new HintUtil().createDialog(activity, "使用说明",
                "1. 优惠券需在有效期内使用，未到使用时间或已过期的优惠券不可使用；\n"
                        + "2. 满减券需订单金额满足使用门槛，每笔订单仅限使用一张满减券；\n"
                        + "3. 现金券可叠加使用：单品券仅用于对应商品；定向现金券仅用于指定商品，适用商品部分重叠的定向现金券不可同时使用；\n"
                        + "4. 优惠金额不能超过订单可优惠的金额；\n"
                        + "5. 优惠后实付金额为0元的订单无需开具发票。");
    }
}
