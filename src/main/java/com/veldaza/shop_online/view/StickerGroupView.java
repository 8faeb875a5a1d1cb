/*
 * Holds a ShowImageView together with StickerView overlays. onMeasure gives the group the measured
 * size of its ShowImageView child, so the stickers share the image's area. addSticker stacks a new
 * 120dp square sticker loaded from a URL on top. removeAllStickerView takes out only the
 * StickerView children and leaves the rest in place.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.veldaza.shop_online.utils.UIUtils;

/**
 * 贴图管理父布局
 */

public class StickerGroupView extends FrameLayout {
    public StickerGroupView(@NonNull Context context) {
        super(context);
    }

    public StickerGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout measures every child first, so the child sizes read below are already set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Each ShowImageView overwrites the size, so with more than one the last wins.
                // With none, FrameLayout's own measurement stands.
                if (child instanceof ShowImageView) {
                    setMeasuredDimension(child.getMeasuredWidth(), child.getMeasuredHeight());
                }
            }
        }
    }

    public void addSticker(Context context, String url) {
        StickerView stickerView = new StickerView(context);
        stickerView.setShowUrl(url);
        // Index -1 appends the sticker after all existing children, so it draws above the image
        // and any earlier stickers.
        addView(stickerView, -1, new FrameLayout.LayoutParams(UIUtils.dip2px(120), UIUtils.dip2px(120)));
    }

    public void removeAllStickerView() {
        int childCount = getChildCount();
        // Removing a child shifts the later ones down, so i is stepped back to revisit the same
        // slot. The bound stays at the original count, and getChildAt returns null for slots past
        // the new end, which fails the instanceof test.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof StickerView) {
                removeView(child);
                i--;
            }
        }
    }

}
