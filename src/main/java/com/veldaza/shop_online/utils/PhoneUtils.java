package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls.
 */
public class PhoneUtils {

    /**
     * Opens the dialer with the number filled in; the user still confirms the call there.
     */
    public static void callPhone(Context context, String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber) || "null".equals(phoneNumber)) {
            ToastUtils.show("暂无联系电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("无法拨打电话");
        }
    }
}
