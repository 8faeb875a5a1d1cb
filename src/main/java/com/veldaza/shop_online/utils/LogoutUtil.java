package com.veldaza.shop_online.utils;

import android.app.Activity;

/**
 * Tells the user that the server ended the session, on whichever page is in front.
 */
public class LogoutUtil {
    private static final LogoutUtil sInstance = new LogoutUtil();

    public static LogoutUtil getInstance() {
        return sInstance;
    }

    public void createDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new HintUtil().createDialog(activity, "下线通知", message);
    }
}
