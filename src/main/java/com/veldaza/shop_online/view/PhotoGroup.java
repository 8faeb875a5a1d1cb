/* Small working avatar row: one round photo per entry, "empty" entries as open seats of the group. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.List;

/**
 * 拼团头像组
 */
public class PhotoGroup extends LinearLayout {

    /** Placeholder entry of GrouponUtils.getPhotos for a seat nobody has taken yet. */
    private static final String EMPTY = "empty";

    /**
     * Delegates to the two-argument constructor, so rows made in code and inflated rows start out
     * the same.
     */
    public PhotoGroup(Context context) {
        this(context, null);
    }

    public PhotoGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Rebuilds the row from the urls; an unloadable url (e.g. "error") shows the default head.
     */
    public void setPhotos(List<String> photos) {
        // The old views are removed first, so each call replaces the row instead of appending to
        // it; a null list leaves the row empty.
        removeAllViews();
        if (photos == null) {
            return;
        }
        // Every avatar is a 40 dp square, and the oval outline below turns it into a circle.
        int size = UIUtils.dip2px(40);
        for (int i = 0; i < photos.size(); i++) {
            String url = photos.get(i);
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The outline reads the view's size when it is asked for, so the oval matches the
            // laid-out 40 dp size rather than the zero size the view has when it is created.
            iv.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            // Without clipToOutline the loaded picture would still draw as a square; the clip cuts
            // it to the oval.
            iv.setClipToOutline(true);
            // The constant comes first in equals, so a null entry goes to the loader branch
            // instead of throwing.
            if (EMPTY.equals(url)) {
                GradientDrawable seat = new GradientDrawable();
                seat.setShape(GradientDrawable.OVAL);
                seat.setColor(Color.parseColor("#f5f5f5"));
                // An open seat is a light grey circle with a dashed 1 dp border made of 3 dp
                // dashes and 2 dp gaps.
                seat.setStroke(UIUtils.dip2px(1), Color.parseColor("#cccccc"), UIUtils.dip2px(3), UIUtils.dip2px(2));
                iv.setImageDrawable(seat);
            } else {
                ImageLoader.display(iv, url, R.drawable.head48);
            }
            LayoutParams lp = new LayoutParams(size, size);
            // Every avatar except the first gets a 10 dp gap on its left; three photos, for
            // example, take 3 × 40 + 2 × 10 = 140 dp, centred by the row's gravity.
            lp.leftMargin = i == 0 ? 0 : UIUtils.dip2px(10);
            addView(iv, lp);
        }
    }
}
