package com.veldaza.shop_online.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards a view against repeated taps.
 */
public class FastClickUtils {

    private static final Map<View, Long> sLastClickTimes = new WeakHashMap<>();

    /**
     * True when the same view was tapped less than intervalMillis ago. Such a tap is ignored and
     * does not restart the interval.
     */
    public static boolean isFastClick(View view, long intervalMillis) {
        long now = System.currentTimeMillis();
        Long last = sLastClickTimes.get(view);
        if (last != null && now - last < intervalMillis) {
            return true;
        }
        sLastClickTimes.put(view, now);
        return false;
    }
}
