package com.veldaza.shop_online.utils;

import com.veldaza.shop_online.bean.UserBean;

/**
 * The logged-in user, kept as JSON in the preferences so that every screen reads the same one.
 */
public class UserUtils {
    private static final String KEY_USER = "sp_user_json";

    public static UserBean getUser() {
        String json = SpUtils.getInstance().getString(KEY_USER);
        return StringUtils.isEmpty(json) ? null : JsonParseUtil.parseObject(json, UserBean.class);
    }

    /**
     * null logs the user out.
     */
    public static void setUser(UserBean user) {
        if (user == null) {
            SpUtils.getInstance().remove(KEY_USER, true);
        } else {
            SpUtils.getInstance().put(KEY_USER, JsonParseUtil.toJson(user), true);
        }
    }

    public static String getUserId() {
        UserBean user = getUser();
        return user == null || user.result_info == null ? "" : user.result_info.id;
    }

    public static String getUserCode() {
        UserBean user = getUser();
        return user == null || user.result_info == null ? "" : user.result_info.user_no;
    }
}
