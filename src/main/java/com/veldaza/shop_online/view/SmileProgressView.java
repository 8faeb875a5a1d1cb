/*
 * Draws a fixed four-segment horizontal bar with no progress value. Four 4dp-thick coloured
 * segments run across the vertical middle, 5dp apart, with grey dashed dividers in the three gaps.
 * onSizeChanged stores the size, and onDraw paints the segments first and the dividers second with
 * the one shared Paint.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class SmileProgressView extends View {
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    /**
     * Width minus 55dp is split among this many segments. The 55dp is a 20dp margin on each side
     * plus three 5dp gaps.
     */
    private static final int PROGRESS_COUNT = 4;

    public SmileProgressView(Context context) {
        this(context, null);
    }

    public SmileProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height is ignored, and the last non-zero size is kept.
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLines(canvas);
        drawDash(canvas);
    }

    private void drawDash(Canvas canvas) {
        // Same formula as drawLines, so the dividers line up with the segment gaps.
        int barLength = (mWidth - dip2px(55)) / PROGRESS_COUNT;
        PathEffect pathEffect = new DashPathEffect(new float[]{dip2px(1), dip2px(1)}, 0);
        mPaint.setPathEffect(pathEffect);
        mPaint.setStrokeWidth(dip2px(1));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint.setColor(Color.parseColor("#e0e0e0"));
        for (int i = 1; i < PROGRESS_COUNT; i++) {
            // Divider i sits at 17.5dp + i*(5dp+barLength), the middle of the gap between bar i
            // and bar i+1. It runs from 15dp to 40dp down.
            canvas.drawLine(dip2px(17.5f) + (dip2px(5) + barLength) * i, dip2px(15), dip2px(17.5f) + (dip2px(5) + barLength) * i, dip2px(40), mPaint);
        }
    }

    private void drawLines(Canvas canvas) {
        // The Paint is shared, and drawDash set a dash effect on it in the previous frame;
        // clearing it here keeps the segments solid.
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(dip2px(4));
        // At width 360dp and density 1, barLength is (360 - 55) / 4 = 76px, after integer division
        // drops the 0.25.
        int barLength = (mWidth - dip2px(55)) / PROGRESS_COUNT;
        mPaint.setColor(Color.parseColor("#8ecdef"));
        // Segment 1 runs from 20dp to 20dp + barLength. Each later segment starts 5dp past the
        // previous end, so segment 4 ends at 35dp + 4 * barLength, which is width minus 20dp.
        canvas.drawLine(dip2px(20), mHeight / 2, dip2px(20) + barLength, mHeight / 2, mPaint);
        mPaint.setColor(Color.parseColor("#92c94a"));
        canvas.drawLine(dip2px(25) + barLength, mHeight / 2, dip2px(25) + barLength * 2, mHeight / 2, mPaint);
        mPaint.setColor(Color.parseColor("#ffcc4e"));
        canvas.drawLine(dip2px(30) + barLength * 2, mHeight / 2, dip2px(30) + barLength * 3, mHeight / 2, mPaint);
        mPaint.setColor(Color.parseColor("#ff6544"));
        canvas.drawLine(dip2px(35) + barLength * 3, mHeight / 2, dip2px(35) + barLength * 4, mHeight / 2, mPaint);
    }

    private int dip2px(float i) {
        // Takes a float so half-dp values such as 17.5 work; at density 2, 17.5dp gives 35.5 and
        // truncates to 35.
        return (int) (i * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
