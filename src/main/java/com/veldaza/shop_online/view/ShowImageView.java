/*
 * Sizes itself to the drawable's aspect ratio within the space offered; without a drawable it
 * measures as a plain ImageView.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Description: 成比例显示图片
 */
public class ShowImageView extends AppCompatImageView {

    public ShowImageView(Context context) {
        super(context);
    }

    public ShowImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int width = d.getIntrinsicWidth();
            int height = d.getIntrinsicHeight();
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Comparing cross products avoids division: widthR >= heightR means the image scaled
            // to full width fits the height, so the height follows from the width. For example, a
            // 200x100 drawable in 400x400 gives 80000 >= 40000 and a height of 40000 / 200 = 200.
            // Otherwise the width follows from the height, and an unspecified height always takes
            // the width.
            int widthR = (width * heightSize);
            int heightR = (height * widthSize);
            if (widthR >= heightR || heightMode == MeasureSpec.UNSPECIFIED) {
                heightSize = heightR / width;
            } else {
                widthSize = widthR / height;
            }
            setMeasuredDimension(widthSize, heightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
