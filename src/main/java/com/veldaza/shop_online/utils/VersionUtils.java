/*
 * Fetches the update description once per call and compares its version code with the installed
 * one. When the code is newer, a two-button dialog appears on whichever activity is current when
 * the reply arrives. Choosing update hands the download url to DownloadService.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.content.Intent;

import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.bean.VersionBean;
import com.veldaza.shop_online.service.DownloadService;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Asks the server for the newest version and offers the update on the page in front.
 */
public class VersionUtils {

    public static void checkVersion() {
        NetUtils.get("https://app.shop.example/app/update.json", null, new StringCallback() {
            // Network failures are dropped silently, so the check simply offers no update.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }
                VersionBean bean = JsonParseUtil.parseObject(response, VersionBean.class);
                // Only a strictly higher code is offered: a server code of "12" against an
                // installed 12 stops here.
                if (bean == null || bean.result_info == null
                        || Integer.parseInt(StringUtils.formatNumber(bean.result_info.versionCode)) <= PackageUtils.getVersionCode()) {
                    return;
                }
                // The reply arrives some time after the request, so the page is looked up now and
                // skipped when it is closing.
                final Activity activity = BaseApplication.getCurrentActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                final String url = bean.result_info.url;
                new DialogController().createDialog(activity, StringUtils.isEmpty(bean.result_info.describe) ? "发现新版本，确定更新吗？"
                        : bean.result_info.describe, "以后", "更新", new DialogController.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(activity, DownloadService.class);
                        intent.putExtra("url", url);
                        activity.startService(intent);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
            }
        });
    }
}
