/*
 * Turns a step count into a distance string and a calorie string, using the logged-in user's
 * stature and weight. Without a user or user details, both return "0".
 */
package com.veldaza.shop_online.utils;

import com.veldaza.shop_online.bean.UserBean;

public class StepUtils {
    public static String getDistanceByStep(long stepCount) {
        UserBean user = UserUtils.getUser();
        if (user == null || user.result_info == null) {
            return "0";
        }
        double d;
        if ("2".equals(user.result_info.gender)) {
            d = 0.413;
        } else {
            d = 0.415;
        }
        // The factor is multiplied by steps and stature, then divided by 1000 and by 100. For
        // example, 0.413 × 10000 × 160 / 100000 = 6.608, which is formatted as "6.61". A stature
        // that is empty or "null" counts as 0.
        d = d * stepCount * Double.parseDouble(StringUtils.formatNumber(user.result_info.stature)) / 1000 / 100;
        return StringUtils.formatStr(String.valueOf(d), "0.##", "0");
    }

    public static String getCalorieByStep(long stepCount) {
        UserBean user = UserUtils.getUser();
        if (user == null || user.result_info == null) {
            return "0";
        }
        // For example, 6000 steps at weight 60 gives 6000 × 2.5 × 60 / 6000 = 150, formatted with
        // no decimals as "150". Non-numeric weight throws NumberFormatException.
        double d = (stepCount * 2.5 * Double.parseDouble(StringUtils.formatNumber(user.result_info.origin_weight))) / 6000;
        return StringUtils.formatStr(String.valueOf(d), "0", "0");
    }
}
