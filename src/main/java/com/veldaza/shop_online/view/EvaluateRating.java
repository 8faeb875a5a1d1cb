/* Small working star rating view: a row of five stars, the first `rating` of them lit. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 评价星级
 */
public class EvaluateRating extends LinearLayout {

    private static final int STAR_COUNT = 5;

    public EvaluateRating(Context context) {
        this(context, null);
    }

    public EvaluateRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Gaps only between stars, none after the last one.
            lp.rightMargin = i == STAR_COUNT - 1 ? 0 : UIUtils.dip2px(3);
            addView(star, lp);
        }
        setRating(0);
    }

    /**
     * Lights the first {@code rating} stars; values outside 0..5 are clamped.
     */
    public void setRating(int rating) {
        int lit = Math.max(0, Math.min(STAR_COUNT, rating));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < lit ? R.drawable.star_pressed : R.drawable.star_normal);
        }
    }
}
