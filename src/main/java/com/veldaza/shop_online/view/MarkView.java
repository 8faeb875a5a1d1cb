/* Small working labelled button: a TextView with a rounded outline, used for the order/appointment actions. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.veldaza.shop_online.utils.UIUtils;

/**
 * 订单操作按钮（取消订单、去支付、评价等）
 */
public class MarkView extends AppCompatTextView {

    /**
     * Delegates to the two-argument constructor, so buttons made in code and buttons inflated from
     * layouts get the same look.
     */
    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        setTextColor(Color.parseColor("#666666"));
        // Padding is set after super has read the layout attributes, so any padding given in XML
        // is replaced by 12 dp sideways and 5 dp top and bottom.
        setPadding(UIUtils.dip2px(12), UIUtils.dip2px(5), UIUtils.dip2px(12), UIUtils.dip2px(5));
        GradientDrawable outline = new GradientDrawable();
        outline.setColor(Color.WHITE);
        outline.setCornerRadius(UIUtils.dip2px(14));
        // Math.max keeps the outline at least 1 px wide even where 0.5 dp converts to less.
        outline.setStroke(Math.max(1, UIUtils.dip2px(0.5f)), Color.parseColor("#999999"));
        // This drawable also replaces any background given in the layout, because it is set after
        // super applies the attributes.
        setBackground(outline);
        setClickable(true);
    }
}
