/*
 * Opens the IM chat with a shop, opens the Unicorn customer-service screen, and passes the
 * logged-in user's name, phone and avatar to Unicorn. setUserInfo has to run while a user is
 * logged in, because without one it returns and sets nothing.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.content.Intent;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.bean.UserBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkUtils {
    public static void startTalk(final Activity mAct, String shop_id) {
        // The IM kit is a static field on BaseApplication. When it is null, the user gets a toast
        // instead of a crash.
        if(BaseApplication.mIMKit == null){
            ToastUtils.show("发生异常,请退出重新登录");
            return;
        }
        if (StringUtils.isEmpty(shop_id)) {
            ToastUtils.show("获取联系人id错误");
            return;
        }
        // The shop id is used as the chat target, together with a fixed app key.
        Intent contactsActivityIntent = BaseApplication.mIMKit.getChattingActivityIntent(shop_id, "YOUR_IM_APP_KEY");
        mAct.startActivity(contactsActivityIntent);
    }

    public static void startCustomerService(Activity mAct) {
        // The title, source and custom text are fixed strings that go to the Unicorn service
        // screen.
        Unicorn.openServiceActivity(mAct, "在线客服-示例商城", new ConsultSource("android",
                "android", "custom information string"));
    }

    public static void setUserInfo() {
        try {
            if (UserUtils.getUser() == null) {
                return;
            }
            UserBean.ResultInfoBean user = UserUtils.getUser().result_info;
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.userId = UserUtils.getUserId();

            // Unicorn expects data to be a JSON array of {"key","value"} objects, which
            // getAttrsObj builds. The avatar URL is built from the stored "img_url".
            JSONArray array = new JSONArray();
            array.put(getAttrsObj("real_name", user.user_name));  //用户名   实名
            array.put(getAttrsObj("mobile_phone", user.phone));  // 手机号   手机号码
            array.put(getAttrsObj("avatar", ImageLoader.getImgUrl(SpUtils.getInstance().getString("img_url"), false)));
            userInfo.data = array.toString();
            Unicorn.setUserInfo(userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static JSONObject getAttrsObj(String key, String value) throws
        JSONException {
        JSONObject index0 = new JSONObject();
        index0.put("key", key);
        index0.put("value", value);
        return index0;
    }

}
