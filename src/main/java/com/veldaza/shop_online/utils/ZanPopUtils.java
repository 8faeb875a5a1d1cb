/*
 * Shows a short "like" animation over an anchor view. A thumbs-up icon is placed in a popup that
 * does not take touches, dropped just below the anchor at the given offset. The icon then grows
 * from half size to 1.2x, rises 30 dp and fades to transparent over 800 ms, and the popup is
 * dismissed at the end. The two public methods differ only in the drawable they pass to the shared
 * show method.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.veldaza.shop_online.R;

/**
 * The thumbs-up that floats up and fades out over a like button.
 */
public class ZanPopUtils {

    /**
     * Length in milliseconds of the whole grow, rise and fade. The popup stays on screen for
     * exactly this long.
     */
    private static final long DURATION = 800;

    /**
     * Big icon, shown at the given offset from the anchor's bottom-left corner.
     */
    public void showBigZanPop(Activity activity, View anchor, int xOff, int yOff) {
        show(activity, anchor, R.drawable.ok_zan, xOff, yOff);
    }

    /**
     * Small icon, for list rows.
     */
    public void showSmallZanPop(Activity activity, View anchor, int xOff, int yOff) {
        show(activity, anchor, R.drawable.ok_zan_small, xOff, yOff);
    }

    private void show(Activity activity, View anchor, int iconRes, int xOff, int yOff) {
        // A popup needs the anchor's window token and a live activity, so showing one here would
        // fail. In these cases the call quietly does nothing.
        if (activity == null || activity.isFinishing() || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        final PopupWindow popup = new PopupWindow(icon, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Not touchable and not focusable (the false above), so taps fall through to the like
        // button underneath while the icon is showing.
        popup.setTouchable(false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAsDropDown(anchor, xOff, yOff);
        // Starts at half size so the animation visibly grows the icon to 1.2x.
        icon.setScaleX(0.5f);
        icon.setScaleY(0.5f);
        icon.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .translationY(-UIUtils.dip2px(30))
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction(() -> {
                    // The page may close during the 800 ms. The popup is dismissed only while it
                    // is still showing and its icon is still attached.
                    if (popup.isShowing() && icon.getWindowToken() != null) {
                        popup.dismiss();
                    }
                })
                .start();
    }
}
