/*
 * Stand-in for the Weibo SDK's share handler: Weibo is not installed here, so a share opens nothing
 * and the next result intent handed to doResultIntent reports onWbShareFail.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private boolean mSharePending;

    public WbShareHandler(Activity activity) {
    }

    /** False: there is no Weibo client to register with. */
    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        mSharePending = true;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (mSharePending && callback != null) {
            mSharePending = false;
            callback.onWbShareFail();
        }
    }
}
