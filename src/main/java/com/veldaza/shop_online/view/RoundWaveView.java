/*
 * Draws grey concentric ring outlines centred in the view that keep growing outward like ripples.
 * Once the view has a size, start runs an endless 800 ms animator that moves the outer radius from
 * half the larger side to that value plus the gap. onDraw draws one ring per gap inside that
 * radius. The animator is cancelled on detach and restarted on reattach.
 */
package com.veldaza.shop_online.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.veldaza.shop_online.utils.UIUtils;

public class RoundWaveView extends View {
    private int mCurrentR;
    private int mHeight;
    private int mWidth;
    /**
     * The spacing between rings is also the distance the outer ring travels per cycle, so each
     * restart puts the rings back where the previous cycle's rings began.
     */
    private int mGap = UIUtils.dip2px(75);
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;

    public RoundWaveView(Context context) {
        this(context, null);
    }

    public RoundWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setColor(Color.parseColor("#e0e0e0"));
        mPaint.setStrokeWidth(UIUtils.dip2px(2));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mWidth=w;
            mHeight=h;
            // The starting radius is half the larger side; e.g. a 300×200 px view starts at 150.
            mCurrentR =Math.max(mWidth,mHeight)/2;
            start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Number of rings to draw; e.g. with a 150 px radius and a gap of 75 px, rings of radius
        // 150 and 75 are drawn and none of radius zero.
        int number =mCurrentR/mGap;
        for (int i = 0; i < number; i++) {
            int r= mCurrentR -mGap *i;
            if (r<= Math.max(mWidth,mHeight)){
                canvas.drawCircle(mWidth/2,mHeight /2, mCurrentR -mGap *i, mPaint);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when onSizeChanged has already given a size and a detach has cancelled the
        // animator.
        if (mAnimator == null && mWidth > 0 && mHeight > 0) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    public void start() {
        // Cancelling the old animator leaves a single source of radius updates when the size
        // changes.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(Math.max(mWidth,mHeight) / 2, Math.max(mWidth,mHeight) /2+mGap);
        mAnimator = valueAnimator;
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentR = (Integer) animation.getAnimatedValue();
                // postInvalidate schedules a redraw with the new radius.
                postInvalidate();
            }
        });
        valueAnimator.start();
    }
}
