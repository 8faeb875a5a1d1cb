/*
 * Checks the common reply envelope. isJsonRight accepts only result_code 0 and toasts
 * result_message otherwise. On shouldExit it forces a logout: it clears the message count, exits
 * the user and the IM service, and shows the logout dialog 800 ms later. replaceHtml returns its
 * input unchanged.
 */
package com.veldaza.shop_online.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.veldaza.shop_online.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json通用操作
 */
public class JsonUtils {

    /**
     * 获取web返回的json
     *
     * @return 是否正确
     */
    public static boolean isJsonRight(String response) {
        try {
            boolean isRight = false;
            JSONObject jo = new JSONObject(response);
            // A missing result_code reads as 0, so an envelope without it counts as correct unless
            // shouldExit is set.
            int resultCode = jo.optInt("result_code");
            String result_message = jo.optString("result_message");
            boolean shouldExit = jo.optBoolean("shouldExit");
            if (resultCode == 0) {
                isRight = true;
            } else {
                if (!TextUtils.isEmpty(result_message)) {
                    ToastUtils.show(result_message);
                }
            }
            //退出
            if (shouldExit) {
                // shouldExit overrides success, so even result_code 0 returns false.
                isRight = false;
                //已经处于未登录
                if (UserUtils.getUser() == null) {
                    // When no user is logged in, the logout steps are skipped.
                    return isRight;
                }
                //清空消息
                LeYouMessageUtils.clearLeYouMessageCount();
                //退出数据
                UIUtils.exitUser(BaseApplication.getCurrentActivity());
                //退出阿里云
                ImUtils.exitIM();
                //弹出提示框
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // new Handler() binds to the calling thread's looper, so this path needs a
                        // thread that has one. The dialog is shown 800 ms later on whichever
                        // activity is current at that moment.
                        LogoutUtil.getInstance().createDialog(BaseApplication.getCurrentActivity(), result_message);
                    }
                }, 800);
            }
            return isRight;
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not a JSON object counts as not correct, with no toast.
            return false;
        }
    }

    public static String replaceHtml(String str) {
        return str;
    }
}
