package com.veldaza.shop_online.utils;

import com.veldaza.shop_online.bean.UserBean;

/**
 * Whether the logged-in user has filled in the profile that the health pages need: gender,
 * height, birthday, start weight and target weight. Nobody logged in counts as complete.
 */
public class PerfectUtils {

    public static boolean isPerfect() {
        UserBean user = UserUtils.getUser();
        if (user == null || user.result_info == null) {
            return true;
        }
        UserBean.ResultInfoBean info = user.result_info;
        return !StringUtils.isEmpty(info.gender) && !StringUtils.isEmpty(info.stature)
                && !StringUtils.isEmpty(info.birthday) && !StringUtils.isEmpty(info.origin_weight)
                && !StringUtils.isEmpty(info.plan_target);
    }
}
