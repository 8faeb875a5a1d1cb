/*
 * Returns fixed promotional share text only while the device clock is strictly between two fixed
 * millisecond instants, and null otherwise, so callers must handle null.
 */
package com.veldaza.shop_online.utils;

import java.util.Date;

public class ShareStringUtils {

    /**
     * 返回分享内容，活动时间段之外返回 null
     */
    public static String getStr(){
        long currentTimeMillis = new Date().getTime();
        if(currentTimeMillis>1545580800000L && currentTimeMillis<1546012800000L) {
            return  "邀你砸金蛋，一起来省钱。每天免费砸3次，直抵现金，购物满额还有订单全额免、豪华双飞游大奖等你抽！";
        }else{
            return null;
        }
    }
}
