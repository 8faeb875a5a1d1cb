/* Small working record button of the camera: a round button whose ring fills while recording and reports when the longest clip is reached. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.veldaza.shop_online.utils.UIUtils;

/**
 * 拍照/录像按钮，录像时显示进度
 */
public class ProgressImageView extends View {

    /**
     * onFinish is called only when the maximum duration runs out, never from stopProgress.
     */
    public interface OnFinishListener {
        void onFinish();
    }

    /** Longest clip; the ring is full and onFinish is called after this long. */
    private static final long MAX_DURATION = 10 * 1000;

    private final Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    /**
     * One stroke width is shared by both ring paints and by the radius and inner-circle sizes in
     * onDraw.
     */
    private final int mRingWidth = UIUtils.dip2px(5);
    /** elapsedRealtime when recording started; 0 while idle. */
    private long mStartAt;
    private OnFinishListener mListener;

    /**
     * Runs MAX_DURATION after startProgress. It clears mStartAt, which ends the redraw loop in
     * onDraw and empties the ring, and only then tells the listener.
     */
    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            mStartAt = 0;
            invalidate();
            if (mListener != null) {
                mListener.onFinish();
            }
        }
    };

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInnerPaint.setColor(Color.WHITE);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        mRingPaint.setColor(Color.parseColor("#80ffffff"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mRingWidth);
        mProgressPaint.setColor(Color.parseColor("#92c94a"));
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mListener = listener;
    }

    /** Starts filling the ring from empty. */
    public void startProgress() {
        // elapsedRealtime is not changed by wall-clock adjustments and is above 0 once the device
        // is running, so 0 can stand for idle.
        mStartAt = SystemClock.elapsedRealtime();
        // Dropping any pending finish means a second startProgress restarts the 10 s limit instead
        // of ending at the limit of the earlier start.
        removeCallbacks(mFinish);
        postDelayed(mFinish, MAX_DURATION);
        invalidate();
    }

    /** Stops and empties the ring, without calling onFinish. */
    public void stopProgress() {
        mStartAt = 0;
        removeCallbacks(mFinish);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The button asks for 72 dp; resolveSize lets an exact or a smaller size from the parent
        // win.
        int size = UIUtils.dip2px(72);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke is subtracted so the ring is drawn inside the view: a 72 dp view with a
        // 5 dp ring has centre 36 dp and radius 33.5 dp.
        float radius = Math.min(cx, cy) - mRingWidth / 2f;
        if (radius <= 0) {
            return;
        }
        float fraction = 0;
        if (mStartAt > 0) {
            // For example, 2.5 s after the start the fraction is 2500 / 10000 = 0.25, a 90° arc;
            // Math.min holds it at 1 if a frame is drawn after 10 s but before mFinish runs.
            fraction = Math.min(1f, (SystemClock.elapsedRealtime() - mStartAt) / (float) MAX_DURATION);
        }
        canvas.drawCircle(cx, cy, radius, mRingPaint);
        // The inner button shrinks a little while recording.
        float inner = radius - mRingWidth * (mStartAt > 0 ? 2.5f : 1.5f);
        canvas.drawCircle(cx, cy, Math.max(0, inner), mInnerPaint);
        if (fraction > 0) {
            mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The arc starts at −90°, the top of the circle, and grows clockwise.
            canvas.drawArc(mArcRect, -90, 360 * fraction, false, mProgressPaint);
        }
        if (mStartAt > 0) {
            // While recording, each frame asks for the next, so the arc grows without a timer of
            // its own; once mStartAt is cleared the loop stops after the next draw.
            postInvalidateOnAnimation();
        }
    }
}
