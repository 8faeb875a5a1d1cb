/*
 * Fills a small green upward-pointing triangle centered on the view's bottom edge, 12dp wide and
 * 6dp tall, whatever the view's size. The path is rebuilt in onSizeChanged and only drawn in
 * onDraw.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class TriangleView extends View {

    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private Path mPath;
    private static final int DEFAULT_COLOR = 0xFF92C94A;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(DEFAULT_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;

            // For width 100px at density 2 (6dp = 12px), the points are (38, h), (50, h - 12) and
            // (62, h): apex up, base on the bottom edge.
            mPath = new Path();

            mPath.moveTo(mWidth / 2f - dip2px(6), mHeight);
            mPath.lineTo(mWidth / 2f, mHeight - dip2px(6));
            mPath.lineTo(mWidth / 2f + dip2px(6), mHeight);
            mPath.close();

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 6dp at density 2.75 gives
        // 16.5 + 0.5 = 17.
        return (int) (dpValue * scale + 0.5f);
    }

}
