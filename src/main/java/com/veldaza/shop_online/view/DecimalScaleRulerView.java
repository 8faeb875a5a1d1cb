/* Small working ruler picker: a horizontal scale dragged or flung under a centre mark, snapping to ticks and reporting the decimal value under the mark. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.veldaza.shop_online.utils.UIUtils;

/**
 * 刻度尺（体重、身高、围度、食物重量）
 */
public class DecimalScaleRulerView extends View {

    /**
     * Called only when the tick under the centre mark changes during a drag, fling or snap, never
     * by initViewParam.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    /**
     * Every tenth tick is long and labelled, and the tick halfway between two long ticks is
     * mid-length.
     */
    private static final int LONG_EVERY = 10;

    /**
     * Pixels between neighbouring ticks, so the tick at index i sits at offset i * mGap.
     */
    private final int mGap = UIUtils.dip2px(8);
    private final int mShortLen = UIUtils.dip2px(14);
    private final int mMidLen = UIUtils.dip2px(20);
    private final int mLongLen = UIUtils.dip2px(28);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drives both the fling and the snap-back; computeScroll reads its position on every frame.
     */
    private final Scroller mScroller;
    private final int mMinFling;
    private final int mMaxFling;
    private VelocityTracker mVelocityTracker;
    private float mLastX;
    /**
     * True only while a fling runs. When the scroller stops with this set, computeScroll snaps to
     * the nearest tick.
     */
    private boolean mFlinging;

    /** Range and step in tenths, so 0.1 steps stay exact. */
    private int mMinTenths;
    private int mPerTenths = 1;
    /**
     * Index of the last tick, so ticks run from 0 to mTickCount inclusive.
     */
    private int mTickCount;
    /** Distance in px from the first tick to the one under the centre mark. */
    private float mOffset;
    /**
     * Index of the tick nearest mOffset. Its value is what the listener receives.
     */
    private int mCurrentIndex;
    private OnValueChangeListener mListener;

    public DecimalScaleRulerView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.parseColor("#cccccc"));
        mLinePaint.setStrokeWidth(UIUtils.dip2px(1));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(UIUtils.dip2px(12));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mMarkPaint.setColor(Color.parseColor("#92c94a"));
        mMarkPaint.setStrokeWidth(UIUtils.dip2px(3));
        mMarkPaint.setStrokeCap(Paint.Cap.ROUND);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
    }

    /**
     * Sets the range and the starting value without calling the listener.
     *
     * @param perValue the value of one tick in tenths: 1 steps by 0.1, 10 steps by 1
     */
    public void initViewParam(float defaultValue, float minValue, float maxValue, int perValue) {
        mScroller.forceFinished(true);
        mFlinging = false;
        // Example: min 30, max 150 and per 1 give mMinTenths 300 and 1200 ticks. Integer division
        // drops a partial last step: min 0, max 1.5 and per 10 give one tick, so the scale ends at
        // 1.0.
        mMinTenths = Math.round(minValue * 10);
        mPerTenths = Math.max(1, perValue);
        mTickCount = Math.max(0, (Math.round(maxValue * 10) - mMinTenths) / mPerTenths);
        // Example: a default of 60.5 with min 30 and per 1 gives index round(305 / 1) = 305. A
        // default outside the range is clamped to the nearest end.
        int index = Math.round((defaultValue * 10 - mMinTenths) / mPerTenths);
        mCurrentIndex = Math.max(0, Math.min(mTickCount, index));
        mOffset = mCurrentIndex * mGap;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    private float valueAt(int index) {
        // Example: mMinTenths 300, per 1 and index 305 give 30.5.
        return (mMinTenths + index * mPerTenths) / 10f;
    }

    private void setOffset(float offset) {
        // Clamped so the scale cannot move before the first tick or past the last. An offset of
        // 2.6 gaps rounds to index 3.
        mOffset = Math.max(0, Math.min(mTickCount * mGap, offset));
        int index = Math.round(mOffset / mGap);
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            if (mListener != null) {
                mListener.onValueChange(valueAt(index));
            }
        }
        invalidate();
    }

    private void snapToTick() {
        mFlinging = false;
        // mCurrentIndex is already the nearest tick, so the snap moves at most half a gap, over
        // 200 ms.
        int target = mCurrentIndex * mGap;
        int from = Math.round(mOffset);
        if (from != target) {
            mScroller.startScroll(from, 0, target - from, 0, 200);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            // One tracker per gesture, released on UP or CANCEL and obtained again on the next
            // event.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mFlinging = false;
                mLastX = event.getX();
                // Keeps a surrounding scroll view or pager from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true on DOWN is what makes the rest of the gesture come to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the offset, which brings larger values under the
                // mark.
                setOffset(mOffset + mLastX - event.getX());
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in px per second, capped at the system's maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                int vx = (int) mVelocityTracker.getXVelocity();
                if (Math.abs(vx) > mMinFling) {
                    mFlinging = true;
                    // Negated for the same reason as in a drag, and bounded by the first and last
                    // ticks. The snap happens once the fling ends.
                    mScroller.fling(Math.round(mOffset), 0, -vx, 0, 0, mTickCount * mGap, 0, 0);
                    invalidate();
                } else {
                    snapToTick();
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                snapToTick();
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame applies the scroller position through setOffset, so clamping and listener
            // calls work the same as in a drag. The next frame is requested until the scroller is
            // done.
            setOffset(mScroller.getCurrX());
            postInvalidateOnAnimation();
        } else if (mFlinging) {
            // snapToTick clears mFlinging and starts the snap, whose frames then come through the
            // branch above. A snap never sets the flag, so this does not loop.
            snapToTick();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 70 dp tall; the width comes from the spec.
        int height = resolveSize(UIUtils.dip2px(70), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, 0, getWidth(), 0, mLinePaint);
        // Only ticks within half the width of the mark are drawn. Example: offset 400, centerX 200
        // and a 20 px gap draw ticks 10 to 30.
        int first = Math.max(0, (int) Math.floor((mOffset - centerX) / mGap));
        int last = Math.min(mTickCount, (int) Math.ceil((mOffset + centerX) / mGap));
        for (int i = first; i <= last; i++) {
            // Places the tick at mOffset exactly at centerX.
            float x = centerX + i * mGap - mOffset;
            int tenths = mMinTenths + i * mPerTenths;
            // Long ticks fall on multiples of ten steps: every whole value for per 1, every 10 for
            // per 10. unit is at least 10, so unit / 2 is never zero.
            int unit = mPerTenths * LONG_EVERY;
            int len;
            // The test uses absolute tenths, so long ticks line up with round values even when the
            // minimum is not one.
            if (tenths % unit == 0) {
                len = mLongLen;
                String label = tenths % 10 == 0 ? String.valueOf(tenths / 10) : String.valueOf(tenths / 10f);
                canvas.drawText(label, x, len + UIUtils.dip2px(16), mTextPaint);
            } else if (tenths % (unit / 2) == 0) {
                len = mMidLen;
            } else {
                len = mShortLen;
            }
            canvas.drawLine(x, 0, x, len, mLinePaint);
        }
        // The centre mark is drawn last, on top of the ticks.
        canvas.drawLine(centerX, 0, centerX, mLongLen + UIUtils.dip2px(4), mMarkPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any fling or snap and frees the tracker if the view is detached mid-gesture.
        mScroller.forceFinished(true);
        releaseVelocityTracker();
    }
}
