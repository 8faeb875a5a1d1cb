package com.veldaza.shop_online.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    /**
     * Side pages shrink to 90.625%.
     */
    private static final float MIN_SCALE = 0.90625f;

    private static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            // Shifts the page about 2px toward the centre. At exactly 0, and outside [-1, 1], the
            // translation is left as it was.
            if (position > 0.0f) {
                view.setTranslationX(-1f * (2 * scaleFactor));
            } else if (position < 0.0f) {
                view.setTranslationX(1f * (2 * scaleFactor));
            }
            view.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
