package com.veldaza.shop_online.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread handler for delayed work; owners clear it with removeCallbacksAndMessages(null)
 * when they are destroyed.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }

    public WeakHandler(Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
