/*
 * Draws a circular gauge made of a thin outer ring, a thicker inner ring and nine short tick
 * marks. In MODE_SUB it also draws a progress arc over the outer ring, with a dot at its leading
 * end. setMode picks the colours through initMode. setProgress stores a 0–100 target and either
 * shows it at once or calls startProgressAnimation, whose ValueAnimator feeds mCurrentDrawProgress
 * and triggers redraws. onSizeChanged must run before drawing so that mWidth and outRectF are set.
 * All geometry uses half the width for both centre coordinates.
 */
package com.veldaza.shop_online.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 半个圆view
 */

public class HalfCircleView extends View {

    //外圆颜色
    private static final int COLOR_ADD_DEFAULT_OUT = 0xFFFD8970;
    private static final int COLOR_SUB_DEFAULT_OUT = 0x1A92C94A;

    //内圆颜色
    private static final int COLOR_ADD_DEFAULT_INNER = 0x33FD8970;
    private static final int COLOR_SUB_DEFAULT_INNER = 0x3392C94A;

    //内圆线条颜色
    private static final int COLOR_ADD_DEFAULT_INNER_LINE = 0xFFFD8970;
    private static final int COLOR_SUB_DEFAULT_INNER_LINE = 0xFF92C94A;

    //外圆进度颜色
    private static final int COLOR_SUB_DEFAULT_OUT_ANIM = 0xFF92C94A;

    //点的外圈颜色
    private static final int COLOR_SUB_DEFAULT_POINT_OUT = 0x9992C94A;

    //模式
    public static final int MODE_SUB = 20;
    /**
     * These are the values for setMode. Any value other than MODE_SUB gets the ADD colours in
     * initMode and no progress arc.
     */
    public static final int MODE_ADD = 21;

    //线条的角度
    private static final float DEFAULT_ANGLE_GAP = 22.5f;

    private int mMode; //模式
    private int mOutWidth; //外圆宽度
    private int mInnerWidth; //内部粗圆的宽度

    private int mInnerLineWidth; //内部线条的宽度

    private int mPointOutRadius; //点的外半径
    private int mPointInnerRadius; //点的内半径

    private int mCircleGap; //内部上下圆之间的间隙

    private int mOutColor; //外圆的颜色
    private int mInnerColor; //内圆的颜色
    private int mInnerLineColor; //内部线条的颜色
    private int mOutAnimColor; //外部动画线的颜色


    private int mWidth; //总宽度
    private int mHeight; //总高度


    private Paint mPaint; //画笔
    private Paint mPointPaint; //点的画笔

    private RectF outRectF;

    private int mProgress = 0;

    //当前绘画的进度
    private int mCurrentDrawProgress;

    //当前的进度动画
    private ValueAnimator mProgressAnimator;

    public HalfCircleView(Context context) {
        this(context, null);
    }

    public HalfCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        mOutWidth = dip2px(2);
        mInnerWidth = dip2px(4);
        mInnerLineWidth = dip2px(1);

        mPointOutRadius = dip2px(5);
        mPointInnerRadius = dip2px(2.5);

        mCircleGap = dip2px(8);

        //当前绘画的进度
        mCurrentDrawProgress = 0;

        mMode = MODE_SUB;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The colours depend on mMode, so initMode must run after mMode is set; setMode repeats
        // this.
        initMode();
    }

    private void initMode() {
        mOutColor = mMode == MODE_SUB ? COLOR_SUB_DEFAULT_OUT : COLOR_ADD_DEFAULT_OUT;
        mInnerColor = mMode == MODE_SUB ? COLOR_SUB_DEFAULT_INNER : COLOR_ADD_DEFAULT_INNER;
        mInnerLineColor = mMode == MODE_SUB ? COLOR_SUB_DEFAULT_INNER_LINE : COLOR_ADD_DEFAULT_INNER_LINE;
        mOutAnimColor = COLOR_SUB_DEFAULT_OUT_ANIM;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are skipped, so mWidth, mHeight and outRectF keep their earlier values.
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;

            float centX = mWidth / 2.0f;
            float centY = mWidth / 2.0f;
            // The radius leaves mPointOutRadius of room at the edge so the progress dot, centred
            // on the ring, fits inside the view. For example, a width of 300px with a 15px dot
            // radius gives centre (150,150), radius 135, and a rect spanning 15 to 285.
            float radius = (mWidth / 2.0f) - mPointOutRadius;
            outRectF = new RectF(
                    centX - radius,
                    centY - radius,
                    centX + radius,
                    centY + radius
            );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画外圆
        drawOutCircle(canvas);
        //画内圆
        drawInnerCircle(canvas);
        //画内部线条
        drawInnerLine(canvas);

        //当模式是减的时候，画进度动画
        if (mMode == MODE_SUB) {
            drawOutAnimationView(canvas);
        }
    }

    /**
     * 画外圆
     *
     * @param canvas
     */
    private void drawOutCircle(Canvas canvas) {
        mPaint.setStrokeWidth(mOutWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mOutColor);
        float centX = mWidth / 2.0f;
        float centY = mWidth / 2.0f;
        float radius = (mWidth / 2.0f) - mPointOutRadius;
        canvas.drawCircle(centX, centY, radius, mPaint);
    }

    /**
     * 画内圆
     *
     * @param canvas
     */
    private void drawInnerCircle(Canvas canvas) {
        mPaint.setStrokeWidth(mInnerWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mInnerColor);
        float centX = mWidth / 2.0f;
        float centY = mWidth / 2.0f;
        // The inner radius steps inward past half the outer stroke, the gap and half its own
        // stroke, so the two strokes sit mCircleGap apart. At density 3 this gives 135 - 3 - 24 -
        // 6 = 102.
        float radius = (mWidth / 2.0f) - mPointOutRadius - mOutWidth / 2.0f - mCircleGap - mInnerWidth / 2.0f;
        canvas.drawCircle(centX, centY, radius, mPaint);
    }

    /**
     * 画内部线条
     *
     * @param canvas
     */
    private void drawInnerLine(Canvas canvas) {
        float centX = mWidth / 2.0f;
        float centY = mWidth / 2.0f;
        mPaint.setStrokeWidth(mInnerLineWidth);
        mPaint.setColor(mInnerLineColor);
        float radius = (mWidth / 2.0f) - mPointOutRadius - mOutWidth / 2.0f - mCircleGap - mInnerWidth / 2.0f;
        canvas.save();
        //所有绘画的线条都是水平的，所以根本不需要三角函数计算
        for (int i = 0; i < 9; i++) {
            canvas.drawLine(
                    centX + radius - mInnerWidth / 2.0f,
                    centY,
                    centX + radius + mInnerWidth / 2.0f,
                    centY,
                    mPaint
            );
            //所以我只需要每次画完后，旋转画布就可以了
            canvas.rotate(-DEFAULT_ANGLE_GAP, centX, centY);
        }
        // Nine ticks have now been drawn 22.5° apart, from the right end over the top to the left
        // end. restore discards the accumulated rotation.
        canvas.restore();
    }

    /**
     * 画减的进度动画
     */
    private void drawOutAnimationView(Canvas canvas) {
        // Progress is clamped to 0–100. Then 1–2 are raised to 3 and 98–99 are lowered to 97, so a
        // partial value stays at least 3 points from both empty and full. The clamped value is
        // written back into mCurrentDrawProgress.
        if (mCurrentDrawProgress < 0) {
            mCurrentDrawProgress = 0;
        }
        if (mCurrentDrawProgress > 100) {
            mCurrentDrawProgress = 100;
        }
        if (mCurrentDrawProgress < 3 && mCurrentDrawProgress > 0) {
            mCurrentDrawProgress = 3;
        }
        if (mCurrentDrawProgress > 97 && mCurrentDrawProgress < 100) {
            mCurrentDrawProgress = 97;
        }

        mPaint.setStrokeWidth(mOutWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mOutAnimColor);
        float centX = mWidth / 2.0f;
        float radius = (mWidth / 2.0f) - mPointOutRadius;
        // The arc starts at 157.5°, which is 22.5° below the left end. It sweeps clockwise up to
        // 225° at 100%, ending 22.5° below the right end. For example, progress 40 sweeps 90° and
        // ends at 247.5°.
        canvas.drawArc(outRectF, 180 - DEFAULT_ANGLE_GAP, mCurrentDrawProgress * 225.0f / 100.0f, false, mPaint);

        // The dot is drawn only for a partial arc, not at 0 or at 100.
        if (mCurrentDrawProgress > 0 && mCurrentDrawProgress < 100) {

            mPointPaint.setColor(COLOR_SUB_DEFAULT_POINT_OUT);
            mPointPaint.setStyle(Paint.Style.FILL);

            // This angle is measured from the left end, rising upward, so the arc's start is
            // -22.5°. At progress 40 it is 67.5°. Subtracting r·cos and r·sin from the centre
            // (mWidth/2 for both) places the dot at the arc's 247.5° end.
            double angle = mCurrentDrawProgress * 225.0f / 100.0f - DEFAULT_ANGLE_GAP;
            float x = (float) (centX - radius * Math.cos(angle * (Math.PI / 180)));
            float y = (float) (centX - radius * Math.sin(angle * (Math.PI / 180)));
            //画点的外圈
            canvas.drawCircle(x, y, mPointOutRadius, mPointPaint);

            mPointPaint.setColor(Color.WHITE);
            //画点的内圈
            canvas.drawCircle(x, y, mPointInnerRadius, mPointPaint);
        }
    }

    private int dip2px(double dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 2.5dp at density 3 gives (int)(7.5 + 0.5) = 8.
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * 初始化进度动画
     */
    public void startProgressAnimation() {
        // Any running animation is cancelled first, even if the new progress is then rejected, so
        // an old animation cannot keep overwriting mCurrentDrawProgress.
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        // Only values 1–100 in MODE_SUB animate. Otherwise nothing starts, and
        // mCurrentDrawProgress stays where setProgress left it.
        if (mProgress <= 0 || mProgress > 100 || mMode != MODE_SUB) {
            return;
        }
        ValueAnimator va = ValueAnimator.ofFloat(0, mProgress);
        mProgressAnimator = va;
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float curve = (Float) animation.getAnimatedValue();
                // intValue truncates, so an animated 42.7 is drawn as 42.
                mCurrentDrawProgress = curve.intValue();
                postInvalidate();
            }
        });
        // The duration is 15 ms per percentage point, so the arc grows at a constant rate; 60%
        // takes 900 ms.
        va.setDuration(mProgress * 15);
        va.setInterpolator(new LinearInterpolator());
        va.start();
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress, boolean isAnim) {
        this.mProgress = progress;
        // Without the animation the arc shows the progress at once.
        this.mCurrentDrawProgress = isAnim ? 0 : progress;
        postInvalidate();
        if (isAnim) {
            startProgressAnimation();
        }
    }

    /**
     * 设置模式
     *
     * @param mMode {@link HalfCircleView#MODE_SUB} , {@link HalfCircleView#MODE_ADD}
     */
    public void setMode(int mMode) {
        this.mMode = mMode;
        initMode();
        postInvalidate();
    }
}
