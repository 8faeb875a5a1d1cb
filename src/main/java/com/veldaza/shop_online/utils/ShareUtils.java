package com.veldaza.shop_online.utils;

import android.app.Activity;

import com.veldaza.shop_online.bean.PayShareBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Invites friends to a group buy ("拼团邀请") from the order detail page. The user picks WeChat
 * friend or moments; the share link, title, text and picture of that group come from the server,
 * the same reply the pay-success page shares.
 */
public class ShareUtils {

    private static final String HOST = "https://erp.shop.example";

    public void showShareDialog(final Activity activity, final String groupBuyId, final String commId,
                                final String type, final String groupBuyOrder) {
        new ProductShareUtils().showShareDialog(activity, shareType -> {
            Map<String, String> params = new HashMap<>();
            params.put("groupBuyId", "" + groupBuyId);
            params.put("commId", "" + commId);
            params.put("type", "" + type);
            params.put("groupBuyOrder", "" + groupBuyOrder);
            NetUtils.post(HOST + "/groupController/getPayedShareUrl", params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showError(e);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (activity.isFinishing() || !JsonUtils.isJsonRight(response)) {
                        return;
                    }
                    PayShareBean bean = JsonParseUtil.parseObject(response, PayShareBean.class);
                    if (bean == null || bean.result_info == null || StringUtils.isEmpty(bean.result_info.url)) {
                        ToastUtils.show("分享数据异常,请稍后再试");
                        return;
                    }
                    PayShareBean.ResultInfoBean info = bean.result_info;
                    // true shares to a chat, false to the moments timeline.
                    BottomShareUtils.getInstance().shareWx(activity, fullUrl(info.picUrl), fullUrl(info.url),
                            info.groupShareTitle, info.groupShareContent, shareType == ProductShareUtils.TYPE_FRIEND);
                }
            });
        });
    }

    /**
     * The server gives paths relative to its host, as on the pay-success page.
     */
    private static String fullUrl(String path) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        return path.startsWith("http") ? path : HOST + path;
    }
}
