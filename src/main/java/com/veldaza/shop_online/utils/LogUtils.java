package com.veldaza.shop_online.utils;

import android.util.Log;

/**
 * Log output under one tag.
 */
public class LogUtils {

    private static final String TAG = "shop_online";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
