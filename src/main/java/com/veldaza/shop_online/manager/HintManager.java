package com.veldaza.shop_online.manager;

import android.app.Activity;

import com.veldaza.shop_online.bean.ImPushBean;
import com.veldaza.shop_online.utils.HintUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushed hint messages wait here until a page that shows hints is in front; a push with the same
 * summary as a waiting one is kept once.
 */
public class HintManager {
    private static final HintManager sInstance = new HintManager();
    private final List<ImPushBean> mMessages = new ArrayList<>();

    public static HintManager getInstance() {
        return sInstance;
    }

    public synchronized void putMessage(ImPushBean bean) {
        if (!mMessages.contains(bean)) {
            mMessages.add(bean);
        }
    }

    /**
     * Shows every waiting message on the activity, oldest first, and forgets them.
     */
    public synchronized void showMessages(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        for (ImPushBean bean : mMessages) {
            new HintUtil().createDialog(activity, bean.summary, bean.message);
        }
        mMessages.clear();
    }
}
