/*
 * Posts a crash report to the server. The report starts with a header of app name, local time, OS
 * release, device model and maker, plus the user's id and phone when signed in, and ends with the
 * crash text. The request is sent once and its outcome is ignored, since both callbacks are empty.
 */
package com.veldaza.shop_online.utils;

import android.os.Build;
import android.text.TextUtils;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

/**
 *
 * Description: 崩溃信息上传
 */
public class CrashSendUtil {

    public static void sendCrashMessage(String crashInfo) {
        // Null or empty crash text sends nothing.
        if (!TextUtils.isEmpty(crashInfo)) {
            // Timestamp in yyyy-MM-dd HH:mm:ss form; each header line ends with CRLF.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(UIUtils.getContext().getString(R.string.app_name) + "\r\n");
            stringBuilder.append("系统时间:" + simpleDateFormat.format(new Date()) + "\r\n");
            stringBuilder.append("系统版本:" + Build.VERSION.RELEASE + "\r\n");
            stringBuilder.append("手机型号:" + Build.MODEL + "\r\n");
            stringBuilder.append("手机厂商:" + Build.MANUFACTURER + "\r\n");
            // User details are added only when both the user and its result_info exist.
            if (UserUtils.getUser() != null && UserUtils.getUser().result_info != null) {
                stringBuilder.append("用户id:" + UserUtils.getUser().result_info.id + "\r\n");
                stringBuilder.append("用户手机:" + UserUtils.getUser().result_info.phone + "\r\n");
            }
            stringBuilder.append(crashInfo);

            HashMap<String, String> params = new HashMap<>();
            params.put("content", stringBuilder.toString());
            NetUtils.post("https://api.example/handleException", params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
        }
    }
}
