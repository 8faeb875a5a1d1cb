/*
 * Posts a user's agreement to the server with the userId as the only parameter. The activity's
 * loading indicator is shown for the length of the request, and the callback runs only when the
 * response passes JsonUtils.isJsonRight.
 */
package com.veldaza.shop_online.utils;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.activity.BaseActivity;

import java.util.HashMap;

import okhttp3.Call;

public class AgreeUtils {
    public interface OnAgreeSuccess {
        void onSuccess();
    }

    /**
     * Both activity and onAgreeSuccess may be null. A null activity means no loading indicator is
     * shown or dismissed, and a null callback means success is silent.
     */
    public static void agree(String userId, final BaseActivity activity, final OnAgreeSuccess onAgreeSuccess) {
        if(activity != null)
            activity.showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        NetUtils.post("https://api.shop.example/user/updateUserAgree", paramsMap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(activity != null)
                    activity.dismissLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if(activity != null)
                    activity.dismissLoading();
                // A response that fails the JSON check ends here without a toast; only transport
                // errors reach ToastUtils.showError.
                if(!JsonUtils.isJsonRight(response))
                    return;
                if(onAgreeSuccess != null)
                    onAgreeSuccess.onSuccess();
            }
        });
    }
}
