/*
 * Posts a step count to the server in the background, but only when a user is logged in and the
 * value is positive. Network errors are shown as a toast.
 */
package com.veldaza.shop_online.utils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StepUploadUtils {

    //上传健身数据
    public static void uploadStep(String number) {
        if (UserUtils.getUser() == null) {
            return;
        }
        //一定大于0
        double calorie = Double.parseDouble(StringUtils.formatNumber(number));
        // Empty or "null" input becomes "0" through formatNumber, so it stops here. Non-numeric
        // text throws NumberFormatException before any request is made.
        if (calorie <= 0D) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("spet", number);
        // The current time, as milliseconds since the epoch, is sent alongside the raw step
        // string.
        params.put("datestamp", String.valueOf(new Date().getTime()));

        NetUtils.post("https://app.example/spet/insertSpet", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (JsonUtils.isJsonRight(response)) {
                }
            }
        });
    }
}
