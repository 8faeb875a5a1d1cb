/* Small working countdown view: hours : minutes : seconds boxes counting down to an end time, then a callback. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldaza.shop_online.utils.UIUtils;

import java.util.Locale;

/**
 * 倒计时（时:分:秒）
 */
public class CountDownView extends LinearLayout {

    /**
     * Called once when the countdown reaches zero, including at once when setTimes gets zero or
     * less.
     */
    public interface OnTimeEndListener {
        void onEnd();
    }

    private final TextView tvHour;
    private final TextView tvMinute;
    private final TextView tvSecond;
    /** elapsedRealtime at which the countdown reaches zero; 0 while not running. */
    private long mEndAt;
    private OnTimeEndListener mListener;

    /**
     * One shared Runnable, so removeCallbacks can cancel a pending tick before a new chain starts.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvHour = addBox(context);
        addColon(context);
        tvMinute = addBox(context);
        addColon(context);
        tvSecond = addBox(context);
        // Shows 00:00:00 until setTimes is called. mEndAt starts at 0, so nothing ticks yet.
        show(0);
    }

    private TextView addBox(Context context) {
        TextView tv = new DcTextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv.setMinWidth(UIUtils.dip2px(20));
        tv.setPadding(UIUtils.dip2px(2), UIUtils.dip2px(2), UIUtils.dip2px(2), UIUtils.dip2px(2));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#333333"));
        bg.setCornerRadius(UIUtils.dip2px(2));
        tv.setBackground(bg);
        addView(tv);
        return tv;
    }

    private void addColon(Context context) {
        TextView tv = new TextView(context);
        tv.setText(":");
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setPadding(UIUtils.dip2px(2), 0, UIUtils.dip2px(2), 0);
        addView(tv);
    }

    /**
     * Starts counting down from the given remaining time in milliseconds. Zero or less shows
     * 00:00:00 and calls onEnd at once.
     */
    public void setTimes(long remainMillis) {
        removeCallbacks(mTick);
        // Measured on elapsedRealtime, which keeps running in deep sleep and ignores wall-clock
        // changes. Negative input counts as zero, so the following tick ends at once.
        mEndAt = SystemClock.elapsedRealtime() + Math.max(0, remainMillis);
        tick();
    }

    public void setOnTimeEndListener(OnTimeEndListener listener) {
        mListener = listener;
    }

    private void tick() {
        // With no countdown set, or after it has ended, nothing is shown, nothing is posted and
        // onEnd is not repeated.
        if (mEndAt == 0) {
            return;
        }
        long remain = mEndAt - SystemClock.elapsedRealtime();
        if (remain <= 0) {
            // Cleared before onEnd, so a later attach or tick cannot call onEnd a second time.
            mEndAt = 0;
            show(0);
            if (mListener != null) {
                mListener.onEnd();
            }
            return;
        }
        show(remain);
        // Next tick on the next whole second of the remaining time.
        long delay = remain % 1000;
        // Example: with 3400 ms left the display shows 4 s and the delay is 400, so the next tick
        // lands at 3000 and shows 3. An exact 3000 gives 0, which becomes a full 1000.
        postDelayed(mTick, delay == 0 ? 1000 : delay);
    }

    private void show(long remainMillis) {
        // Rounds up, so 1.5 s left shows 00:00:02 and zero appears only at the end.
        long seconds = (remainMillis + 999) / 1000;
        // Hours are not wrapped at 24: 90000 s shows 25, and more than 99 hours gives three
        // digits.
        tvHour.setText(String.format(Locale.CHINA, "%02d", seconds / 3600));
        tvMinute.setText(String.format(Locale.CHINA, "%02d", seconds % 3600 / 60));
        tvSecond.setText(String.format(Locale.CHINA, "%02d", seconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick chain from mEndAt when the view is attached again, so time spent
        // detached is counted. Removing callbacks first keeps two tick chains from running at
        // once.
        removeCallbacks(mTick);
        tick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing is posted while detached. The end time is kept for the next attach.
        removeCallbacks(mTick);
    }
}
