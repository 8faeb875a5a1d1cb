package com.veldaza.shop_online.imp;

import android.view.View;

/**
 * A click listener that ignores taps coming less than a second after the last accepted one, so a
 * double tap sends one request (e.g. collecting).
 */
public abstract class SlowClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 1000;
    private long mLastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < MIN_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onSlowClick(v);
    }

    public abstract void onSlowClick(View v);
}
