/*
 * Circular loading indicator. When idle it strokes a faint ring. While loading it strokes a ring
 * shading from transparent to white, draws a glowing dot at the bright end, and spins the whole
 * view. The start, stop and finish methods switch isStartAnimation and isFinishLoading and share
 * one rotation animator. After finishLoading, the idle ring is drawn opaque white.
 */
package com.veldaza.shop_online.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CircleProgress extends View {

    private int mWidth;
    private int mHeight;

    /**
     * Field initializers run after View's constructor has stored the context, so dip2px can read
     * the display density here.
     */
    private int mOutWidth = dip2px(5);
    private int mPointRadius = dip2px(7);
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF mRectF;

    private boolean isStartAnimation;


    private static final int OUT_COLOR = 0x4cffffff;
    private int mDuration = 3000;

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isStartAnimation) {
            drawGradient(canvas);
            drawPoint(canvas);
        } else {
            drawOutCircle(canvas);
        }
    }

    private final Paint mTextPaint = new Paint();
    private final Paint mTextUnit = new Paint();
    private ObjectAnimator animator;
    private boolean isFinishLoading;

    private void drawPoint(Canvas canvas) {
        int[] colors = new int[]{0xffffffff, 0xffffffff, 0x66ffffff, 0x00ffffff};
        float[] positions = new float[]{0, 0.5f, 0.8f, 1};
        // The dot sits at the 3 o'clock end, where the sweep gradient reaches full white. It is
        // opaque to half its radius, 40% alpha at 0.8, and transparent at the edge.
        RadialGradient gradient1 = new RadialGradient(mWidth - mPointRadius, mHeight / 2.0f, mPointRadius, colors, positions, Shader.TileMode.CLAMP);
        mPointPaint.setShader(gradient1);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(0xffffffff);
        canvas.drawCircle(mWidth - mPointRadius, mHeight / 2.0f, mPointRadius, mPointPaint);

    }

    private void drawGradient(Canvas canvas) {
        //仿照起始是透明渐变到白色

        SweepGradient gradient = new SweepGradient(mWidth / 2.0f, mHeight / 2.0f, 0x00000000, 0xffffffff);
        mPaint.setShader(gradient);
        mPaint.setStrokeWidth(mOutWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xffffffff);
        canvas.drawArc(mRectF, 0, 360, false, mPaint);
    }

    private void drawOutCircle(Canvas canvas) {
        mPaint.setShader(null);
        mPaint.setStrokeWidth(mOutWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(isFinishLoading ? 0xffffffff : OUT_COLOR);
        // The radius is inset by mPointRadius like mRectF, so on a square view it matches the
        // loading arc.
        canvas.drawCircle(mWidth / 2.0f, mHeight / 2.0f, mWidth / 2.0f - mPointRadius, mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped, so the last positive size and rect are kept; mRectF stays null
        // until then.
        if (w > 0 && h > 0) {
            this.mWidth = w;
            this.mHeight = h;
            mRectF = new RectF(mPointRadius, mPointRadius, mWidth - mPointRadius, mHeight - mPointRadius);
        }
    }

    private int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5dp at density 2.75 is 13.75 + 0.5 = 14.25, giving 14px.
        return (int) (dip * density + 0.5f);
    }

    public void startLoadingAnimation() {
        isStartAnimation = true;
        invalidate();
        // The animator is created once and reused, and each call reapplies a 3000ms linear,
        // endlessly repeating 0-360 rotation of this view.
        if (animator == null)
            animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        animator.setDuration(mDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopLoadingAnimation() {
        isStartAnimation = false;
        invalidate();
        if (animator != null) {
            // cancel leaves the view at its current angle; the next start begins again from 0.
            animator.cancel();
        }
    }

    public void finishLoading() {
        // No method here clears isFinishLoading, so later idle frames stay opaque white.
        isFinishLoading = true;
        isStartAnimation = false;
        if (animator != null)
            animator.cancel();
        invalidate();
    }
}
