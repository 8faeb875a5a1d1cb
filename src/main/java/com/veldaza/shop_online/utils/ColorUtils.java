/*
 * Blends two ARGB colours channel by channel, moving from the start colour to the end colour by
 * the given fraction.
 */
package com.veldaza.shop_online.utils;

import android.graphics.Color;

public class ColorUtils {

    public static int getCurrentColor(float fraction, int startValue, int endValue) {
        int red1 = Color.red(startValue);
        int blue1 = Color.blue(startValue);
        int green1 = Color.green(startValue);
        int alpha1 = Color.alpha(startValue);

        int red2 = Color.red(endValue);
        int blue2 = Color.blue(endValue);
        int green2 = Color.green(endValue);
        int alpha2 = Color.alpha(endValue);

        // Each channel is start + (end - start) * fraction, truncated; e.g. red from 0 to 255 at
        // 0.5 gives 127, and fractions outside 0..1 move the result past either endpoint.
        int red = (int) (red1 + (red2 - red1) * fraction);
        int blue = (int) (blue1 + (blue2 - blue1) * fraction);
        int green = (int) (green1 + (green2 - green1) * fraction);
        int alpha = (int) (alpha1 + (alpha2 - alpha1) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
}
