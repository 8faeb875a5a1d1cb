/*
 * Fetches the current user's message counts from the server and broadcasts them as a sticky
 * EventBus event, and posts a sticky clear event on request. Sticky posting lets subscribers that
 * register later still receive the latest value.
 */
package com.veldaza.shop_online.utils;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.bean.event.LeYouMessageCountBean;
import com.veldaza.shop_online.bean.event.LeYouMessageEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LeYouMessageUtils {

    public static void getMessageCount() {
        String userId = UserUtils.getUserId();
        // Without a user id, no request is sent and no event is posted.
        if (StringUtils.isEmpty(userId)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        NetUtils.post("https://api.shop.example/information/findMessageCount", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LeYouMessageCountBean bean = JsonParseUtil.parseObject(response, LeYouMessageCountBean.class);
                    //用户已登录且数据有效时才发消息
                    if (UserUtils.getUser() != null && bean != null && bean.result_info != null) {
                        EventBus.getDefault().postSticky(bean.result_info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void clearLeYouMessageCount() {
        LeYouMessageEvent event = new LeYouMessageEvent();
        event.isClear = true;
        EventBus.getDefault().postSticky(event);
    }
}
