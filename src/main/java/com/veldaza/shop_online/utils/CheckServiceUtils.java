/*
 * For a signed-in user, asks the server whether a service needs confirming, and opens
 * ConfirmServiceActivity with the parsed bean when checkFlag is "1". The request runs
 * asynchronously through NetUtils, and both callbacks dismiss the loading indicator. Before
 * navigating, the success path stops if the user signed out or the activity went to the background
 * while the request was in flight.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.activity.ConfirmServiceActivity;
import com.veldaza.shop_online.bean.CheckServiceBean;

import java.util.HashMap;

import okhttp3.Call;

public class CheckServiceUtils {

    public static void checkConfirmService(Activity activity) {
        checkConfirmService(activity, null);
    }

    public static void checkConfirmService(final Activity activity, String id) {
        // No request is made without a user object and a non-empty user id.
        if (UserUtils.getUser() == null || StringUtils.isEmpty(UserUtils.getUserId())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // id is sent only when non-empty; otherwise the request carries no parameters.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        NetUtils.get("https://api.example/bespeakServeController/checkConfirmServe", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading(activity);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    dismissLoading(activity);
                    // Checked again because the user may have signed out while the request was
                    // pending.
                    if (UserUtils.getUser() == null) {
                        return;
                    }
                    if (UIUtils.isBackground(activity)) {
                        return;
                    }
                    CheckServiceBean checkServiceBean = JsonParseUtil.parseObject(response, CheckServiceBean.class);
                    // A parse failure or missing result_info throws and is caught below, so
                    // nothing is opened.
                    if ("1".equals(checkServiceBean.result_info.checkFlag)) {
                        Intent intent = new Intent(activity, ConfirmServiceActivity.class);
                        intent.putExtra("bean", checkServiceBean);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only a BaseActivity has a loading indicator to dismiss; other activities are left alone.
     */
    private static void dismissLoading(Activity activity) {
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoading();
        }
    }
}
