/*
 * Stand-in for the Qiyu customer-service SDK's entry point: opening the service chat shows nothing,
 * there are no messages and no unread count (the customer-service server is not available here).
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.unicorn.api.msg.UnicornMessage;

public class Unicorn {

    private static YSFUserInfo sUserInfo;

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    public static int getUnreadCount() {
        return 0;
    }

    /** Null: there is no message. */
    public static UnicornMessage queryLastMessage() {
        return null;
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        sUserInfo = userInfo;
        return true;
    }

    public static void logout() {
        sUserInfo = null;
    }
}
