/*
 * Draws a trimming frame over a strip of video frames and lets the user drag either edge of it.
 * onDraw dims everything outside leftPosition..rightPosition, draws a rounded green border with
 * its inner area punched out, three grip bars on each side, and a white indicator placed by
 * progress across the border. onTouchEvent picks an edge on ACTION_DOWN when the touch lands in
 * the 20dp band of border outside it. On ACTION_MOVE it shifts the edge chosen by isLeft, keeping
 * it inside a MAX_WIDTH range centred on the screen and at least MIN_WIDTH from the other edge,
 * and redraws. On ACTION_UP it reports how far each edge moved since the down event. getDuration
 * turns the current border width into units of 30dp.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.veldaza.shop_online.utils.UIUtils;

/**
 * 介绍：视频帧的进度条
 */

public class VideoFrameProgressView extends View {

    //滑动的指示器，0-1之间
    private float progress;

    /**
     * One paint is reused for every shape, so its colour is set before each group of shapes and
     * the xfermode is removed again after use.
     */
    private Paint mPaint;

    /**
     * Both stay 0 until the first layout with a positive size, and are kept from earlier layouts
     * when a later one reports zero.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Semi-transparent black laid over the frames outside the selection.
     */
    private static final int MASK_COLOR = 0x99000000;

    /**
     * CLEAR erases the pixels it covers, so it is used only inside the saved layer in onDraw,
     * where it hollows out the border.
     */
    private Xfermode xfermode =  new PorterDuffXfermode(PorterDuff.Mode.CLEAR);


    /**
     * Widest selection in pixels; it sets both the starting frame and the outer limits that drags
     * are clamped to.
     */
    private static final int MAX_WIDTH = UIUtils.dip2px(260);

    private static final int MIN_WIDTH = UIUtils.dip2px(50);

    /**
     * Inner x of the left frame edge in view pixels, changed only by left-handle drags.
     */
    private int leftPosition;

    private int rightPosition;

    private RectF mRectF;

    /**
     * Chosen on ACTION_DOWN only when the touch hits a handle, so a down elsewhere leaves the
     * previous choice in place.
     */
    private boolean isLeft;
    /**
     * Edge positions snapshotted on ACTION_DOWN so ACTION_UP can report the offsets of the whole
     * gesture.
     */
    private int originalLeftPosition;
    private int originalRightPosition;

    private float downX;

    private boolean isSeeking;

    public VideoFrameProgressView(Context context) {
        this(context, null);
    }

    public VideoFrameProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public VideoFrameProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The frame starts centred on the screen width, not the view width. For example, a 1080 px
        // screen and a 780 px MAX_WIDTH give edges at 150 and 930.
        leftPosition = (UIUtils.getScreenWidth()  - MAX_WIDTH)/2;
        rightPosition = leftPosition + MAX_WIDTH;

        mRectF = new RectF();

        init(context , attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero size would collapse the mask and border, so only positive sizes replace the
        // stored ones.
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(MASK_COLOR);
        canvas.drawRect(0 ,0 , leftPosition , mHeight,mPaint);
        canvas.drawRect(rightPosition , 0  , mWidth ,mHeight, mPaint);

        //画选框的边框
        int top = (mHeight - dip2px(88))/2;
        // The border reaches 20dp past each edge; that same band is the touch target tested in
        // onTouchEvent.
        mRectF.set(leftPosition - dip2px(20) , top , rightPosition + dip2px(20) ,
                top + dip2px(88));
        mPaint.setColor(Color.parseColor("#92c94a"));
        // The offscreen layer confines the CLEAR drawn next to the border's own pixels. Without
        // it, the clear would punch through the mask and the frames underneath.
        int sc = canvas.saveLayer(0 , 0 , mWidth , mHeight , mPaint,
                Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        canvas.drawRoundRect(mRectF , dip2px(2),dip2px(2),mPaint);
        mPaint.setXfermode(xfermode);
        // The cleared rect is 80dp tall inside the 88dp border, leaving 4dp of green above and
        // below and 20dp at each side.
        canvas.drawRect(leftPosition ,(mHeight - dip2px(80))/2f ,
                rightPosition , (mHeight - dip2px(80 ))/2f  + dip2px(80) , mPaint);
        canvas.restoreToCount(sc);
        // The paint is shared, so the mode must be dropped before the bars and indicator are
        // drawn.
        mPaint.setXfermode(null);

        //绘制左右两边的 条
        mPaint.setColor(Color.argb(128,255,255,255));
        int left = leftPosition - dip2px(14);
        for (int i = 0 ; i < 6 ; i++) {
            mRectF.set(left ,(mHeight - dip2px(37))/2f
                    , left + dip2px(2) , (mHeight - dip2px(37))/2f +
                            dip2px(37));
            canvas.drawRoundRect(mRectF , dip2px(2) , dip2px(2), mPaint);
            // Each bar is 2dp wide and steps 3dp, so the left bars sit 14, 11 and 8dp before
            // leftPosition. After the third bar the jump of width + 14dp puts the right bars at 6,
            // 9 and 12dp past rightPosition, mirroring the left side.
            left += i == 2 ? rightPosition-leftPosition + dip2px(14) : dip2px(3);
        }

        //绘制指示器
        int dragRange = rightPosition-leftPosition + dip2px(40) - dip2px(6);
        float l = (leftPosition - dip2px(20)) + progress*dragRange;
        mRectF.set(l,(mHeight - dip2px(95))/2f,l + dip2px(6),(mHeight - dip2px(95))/2f+dip2px(95));
        mPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(mRectF , dip2px(6) , dip2px(6),mPaint);
    }

    public void setProgress(float progress) {
        if(progress < 0)progress = 0;
        // Values are clamped into 0..1 before storing, so callers may pass a raw ratio.
        this.progress = progress > 1 ? 1 : progress;
        invalidate();
    }

    /**
     * 获取进度
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 获取当前截取长度
     */
    public float getDuration() {
        // This uses the outer border width at 30dp per unit. At density 3 with edges 150 and 930:
        // (780 + 120) / 90 = 10.
        return (rightPosition - leftPosition + dip2px(40))*1f/(dip2px(30));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean  consumed = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                originalLeftPosition = leftPosition;
                originalRightPosition = rightPosition;
                downX = event.getX();
                // The left band runs from 20dp outside the left edge up to the edge itself; the
                // right band mirrors it.
                if(downX >= leftPosition - dip2px(20) && downX <= leftPosition) {
                    isLeft = true;
                    isSeeking = true;
                    consumed = true;
                } else if(downX >= rightPosition && downX <= rightPosition + dip2px(20)) {
                    isLeft = false;
                    isSeeking = true;
                    consumed = true;
                }

                // onSeek fires only when the down hit one of the handles.
                if(isSeeking && onSeekListener != null) {
                    onSeekListener.onSeek();
                }

                break;
            case MotionEvent.ACTION_MOVE:

                // The whole-pixel delta is taken from downX, which advances below only by the
                // pixels taken here, so fractions carry over to the next event.
                int moveX = (int) (event.getX() - downX);
                if(isLeft) {
                    leftPosition += moveX;
                    // The left edge may not pass the centred starting limit. Failing that, it is
                    // pushed back so the gap stays at least MIN_WIDTH.
                    if(leftPosition < (UIUtils.getScreenWidth() - MAX_WIDTH)/2) {
                        leftPosition = (UIUtils.getScreenWidth() - MAX_WIDTH)/2;
                    } else if(rightPosition - leftPosition < MIN_WIDTH) {
                        leftPosition = rightPosition - MIN_WIDTH;
                    }

                } else {
                    rightPosition += moveX;
                    // The right limit is the left limit plus MAX_WIDTH, so the frame can never be
                    // wider than MAX_WIDTH.
                    if(rightPosition > MAX_WIDTH + (UIUtils.getScreenWidth() - MAX_WIDTH)/2) {
                        rightPosition = MAX_WIDTH + (UIUtils.getScreenWidth() - MAX_WIDTH)/2;
                    } else if(rightPosition - leftPosition < MIN_WIDTH) {
                        rightPosition = leftPosition + MIN_WIDTH;
                    }
                }
                // Every move event is consumed and triggers a redraw, whichever edge isLeft
                // selects.
                consumed = true;
                downX += moveX;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends seeking without reporting offsets.
                isSeeking = false;
                break;
            case MotionEvent.ACTION_UP:
                isSeeking = false;
                if(onSeekListener != null) {
                    // Offsets are in pixels. For example, dragging the left edge from 150 to 200
                    // reports 50 for left and 0 for right.
                    onSeekListener.onSeekComplete(leftPosition - originalLeftPosition ,
                            rightPosition - originalRightPosition);
                }
                break;
        }

        if(consumed) {
            return true;
        }

        // Downs outside both handles fall through to View's default handling.
        return super.onTouchEvent(event);
    }

    private OnSeekListener onSeekListener;

    public void setOnSeekListener(OnSeekListener onSeekListener) {
        this.onSeekListener = onSeekListener;
    }

    //单位为DP
    private int dip2px(int dip) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        int px = (int) (dip * density + 0.5f);
        return px;
    }

    /**
     * onSeek signals that a handle was grabbed; onSeekComplete carries the pixel shift of each
     * edge at the end of the gesture.
     */
    public interface OnSeekListener {
        void onSeek();
        void onSeekComplete(float offestX_left, float offsetX_right);
    }
}
