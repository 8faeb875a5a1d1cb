/*
 * Tints the image currently shown by an ImageView with one color.
 */
package com.veldaza.shop_online.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

public class TintUtils {

    // 给 ImageView 当前的图片着色
    public static void setImgTint(ImageView v, @ColorInt int color) {
        Drawable drawable = DrawableCompat.wrap(v.getDrawable());
        // mutate() gives this drawable its own state, so the tint does not spread to other views
        // that share the same resource.
        drawable = drawable.mutate();
        DrawableCompat.setTint(drawable, color);
        v.setImageDrawable(drawable);
    }
}
