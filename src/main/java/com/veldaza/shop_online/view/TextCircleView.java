/*
 * Draws a half-transparent ring and, over it, a progress arc with a transparent-to-red stroke
 * gradient, both inside a fixed 164dp square rather than the view's measured size. setProgress
 * drives mProgress from 0 to the target percent with a 5-second ValueAnimator, and each animation
 * frame posts a redraw. onDraw paints the ring first, then the small-circle step (which draws
 * nothing), then the arc, so the arc sits on top. The ring and the arc share mWidth as stroke
 * width and smallRadius as inset, which is why they line up.
 */
package com.veldaza.shop_online.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

// 带有文字的
public class TextCircleView extends View {

    private Paint mPaint = new Paint();
    /**
     * Stroke width shared by the ring and the arc; it also sets the height of one repeat of the
     * arc's gradient.
     */
    private float mWidth = UIUtils.dip2px(8);
    /**
     * Inset from the edge of the 164dp square; both the ring radius and the arc's bounding box
     * subtract it so the two curves coincide.
     */
    private float smallRadius = UIUtils.dip2px(7);
    private int width;
    private int height;
    /**
     * ARGB with alpha 0x7f, so the ring is half-transparent white until setProgressColor replaces
     * it.
     */
    private int backgroundColor = 0x7fffffff;
    private int arcColor;
    /**
     * Percent value written by the animator; 0 draws no arc and 100 draws a full circle.
     */
    private float mProgress;
    private Paint progressPaint;
    private int progressColor;
    private int smallCircleColor;
    private Paint smallCirclePaint;

    public TextCircleView(Context context) {
        this(context, null);
    }

    public TextCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Reads the CircleView attribute set; when attrs is null or an attribute is missing, the
        // defaults passed here are used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        progressColor = typedArray.getColor(R.styleable.CircleView_progressColor, Color.parseColor("#7fffffff"));
        smallCircleColor = typedArray.getInteger(R.styleable.CircleView_smallCircleColor, Color.parseColor("#ebffe7"));
        typedArray.recycle();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // 给宽高赋值
            width = w;
            height = h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the arc is drawn last so it covers the background ring.
        circleBig(canvas);
        circlesmall(canvas);
        circleArc(canvas);
    }

    private void circlesmall(Canvas canvas) {

    }

    private void circleArc(Canvas canvas) {
        // Percent to sweep degrees, e.g. mProgress 25 gives 25 / 100 * 360 = 90 degrees.
        float angle = mProgress / 100 * 360;

        // Canvas angles run clockwise from 3 o'clock, so 90 starts the arc at the bottom and it
        // grows clockwise.
        float startAngle = 90;

        float cirX = UIUtils.dip2px(164) / 2;

        float cirY = UIUtils.dip2px(164) / 2;

        // 一、画进度的弧形
        progressPaint = new Paint();
        // Vertical gradient from y=0 to y=mWidth with REPEAT tiling, so the transparent-to-red
        // band repeats every mWidth pixels down the view instead of following the arc.
        LinearGradient linearGradient2=new LinearGradient(0, 0f,0, mWidth, Color.TRANSPARENT, Color.RED,
                Shader.TileMode.REPEAT);

        progressPaint.setShader(linearGradient2);
        progressPaint.setAntiAlias(true);
        //画笔宽度
        progressPaint.setStrokeWidth(mWidth);
        //空心圆
        progressPaint.setStyle(Paint.Style.STROKE);

        // 内接正方形 左上角坐标 和右下角坐标
        float left = cirX - cirX + smallRadius;
        // Because cirX equals cirY, left and top both come out as smallRadius. The box therefore
        // has half-side cirX - smallRadius, the same radius as the background circle.
        float top = cirY - cirX + smallRadius;
        float right = cirX + cirX - smallRadius;
        float bottom = cirY + cirX - smallRadius;
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawArc(rectF, startAngle, angle, false, progressPaint);

    }

    private void circleBig(Canvas canvas) {
        // 一、画背景圆
        mPaint = new Paint();
        mPaint.setColor(backgroundColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mWidth);
        mPaint.setStyle(Paint.Style.STROKE);

        // 圆心坐标
        float cirX = UIUtils.dip2px(164) / 2;
        float cirY = UIUtils.dip2px(164) / 2;
        // With the 164dp square, the center is at 82dp and the radius is 82 - 7 = 75dp. The 8dp
        // stroke covers 71dp to 79dp from the center.
        float radius = cirX - smallRadius;
        canvas.drawCircle(cirX, cirY, radius, mPaint);
    }

    /**
     * Changes the ring color, not the arc. The value lasts through backgroundColor, because
     * circleBig builds a new mPaint on every draw.
     */
    public TextCircleView setProgressColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        mPaint.setColor(backgroundColor);

        invalidate();
        return this;
    }


    /**
     * 设置百分比
     */
    public TextCircleView setProgress(int progress) {
        // Each call animates from 0, not from the current mProgress. postInvalidate lets the
        // redraw request work from any thread.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, progress);
        valueAnimator.setDuration(5000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                Log.e("info", "当前进度" + ((Float) mProgress).intValue());
                postInvalidate();
            }
        });
        valueAnimator.start();
        return this;
    }

}
