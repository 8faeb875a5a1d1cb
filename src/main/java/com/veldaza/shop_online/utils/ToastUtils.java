package com.veldaza.shop_online.utils;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * One toast at a time: a new text replaces the one showing.
 */
public class ToastUtils {
    private static Toast sToast;

    public static void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }

    /**
     * A failed request: the network is down or the server did not answer.
     */
    public static void showError(Throwable e) {
        show("网络连接失败，请稍后重试");
    }
}
