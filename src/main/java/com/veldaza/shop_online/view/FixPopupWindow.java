/*
 * A PopupWindow that, on Android N (API 24) and above, resizes itself before dropping down so that
 * it reaches from below the anchor to the bottom of the display. It also gives every drop-down the
 * pop_anim_style animation. The constructors only forward to PopupWindow.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.veldaza.shop_online.R;

/**
 * 修复PopupWindow在7.0以上出现的显示bug
 */
public class FixPopupWindow extends PopupWindow {
    public FixPopupWindow(Context context) {
        super(context);
    }

    public FixPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FixPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FixPopupWindow() {
        super();
    }

    public FixPopupWindow(View contentView) {
        super(contentView);
    }

    public FixPopupWindow(int width, int height) {
        super(width, height);
    }

    public FixPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public FixPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The space under the anchor is the display height minus the anchor's visible bottom,
            // e.g. 1920 - 400 = 1520. Subtracting a yoff of 20 gives 1500, so the popup ends at
            // the screen edge.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            int height = h - yoff;
            setHeight(height);
        }
        // This is set on every call, before super.showAsDropDown, so the style is in place when
        // the popup appears.
        setAnimationStyle(R.style.pop_anim_style);
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
