package com.veldaza.shop_online.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Counts the user's actions in the analytics service.
 */
public class StatisticsUtils {

    public static void addEvent(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * An event that carries an amount, such as an order's price.
     */
    public static void addEvent(Context context, String eventId, Map<String, String> map, double value) {
        MobclickAgent.onEventValue(context, eventId, map, (int) value);
    }
}
