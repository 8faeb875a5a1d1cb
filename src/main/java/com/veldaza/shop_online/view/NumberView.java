/* Small working count stepper: minus / value / plus, kept between 1 and the maximum the caller sets. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldaza.shop_online.utils.UIUtils;

/**
 * 数量加减控件
 */
public class NumberView extends LinearLayout implements View.OnClickListener {

    /**
     * onChanged is asked on every tap; the owner decides (limits) and calls changeNumber itself.
     * onNoQuickClickListener comes once the taps have stopped for a moment and the number has
     * changed, so the owner sends one request for a burst of taps.
     */
    public interface OnChangeListener {
        void onChanged(boolean add);

        void onNoQuickClickListener();
    }

    private static final int MIN_NUMBER = 1;
    private static final long QUIET_DELAY = 500;

    private final TextView tvMinus;
    private final TextView tvNumber;
    private final TextView tvPlus;
    private int mNumber = MIN_NUMBER;
    private int mMaxNumber = Integer.MAX_VALUE;
    /** Number at the start of the current burst of taps. */
    private int mBurstStart = -1;
    private OnChangeListener mListener;

    private final Runnable mQuietRunnable = new Runnable() {
        @Override
        public void run() {
            boolean changed = mBurstStart != mNumber;
            mBurstStart = -1;
            if (changed && mListener != null) {
                mListener.onNoQuickClickListener();
            }
        }
    };

    public NumberView(Context context) {
        this(context, null);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(Math.max(1, UIUtils.dip2px(0.5f)), Color.parseColor("#cccccc"));
        outline.setCornerRadius(UIUtils.dip2px(2));
        setBackground(outline);
        tvMinus = addCell(context, "－", 28);
        tvNumber = addCell(context, "", 40);
        tvPlus = addCell(context, "＋", 28);
        tvMinus.setOnClickListener(this);
        tvPlus.setOnClickListener(this);
        refresh();
    }

    private TextView addCell(Context context, String text, int widthDp) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setTextColor(Color.parseColor("#333333"));
        addView(tv, new LayoutParams(UIUtils.dip2px(widthDp), UIUtils.dip2px(28)));
        return tv;
    }

    /** Shows the given count; text that is not a number shows the minimum. */
    public void setNumber(String number) {
        int value;
        try {
            value = Integer.parseInt(number == null ? "" : number.trim());
        } catch (NumberFormatException e) {
            value = MIN_NUMBER;
        }
        mNumber = clamp(value);
        refresh();
    }

    public String getNumber() {
        return String.valueOf(mNumber);
    }

    public void setMaxNumber(int maxNumber) {
        mMaxNumber = Math.max(MIN_NUMBER, maxNumber);
        mNumber = clamp(mNumber);
        refresh();
    }

    /** Adds or removes one, staying within 1..max. */
    public void changeNumber(boolean add) {
        mNumber = clamp(add ? mNumber + 1 : mNumber - 1);
        refresh();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        boolean add = v == tvPlus;
        // Taps past the bounds do nothing.
        if (add ? mNumber >= mMaxNumber : mNumber <= MIN_NUMBER) {
            return;
        }
        if (mBurstStart < 0) {
            mBurstStart = mNumber;
        }
        if (mListener != null) {
            mListener.onChanged(add);
        } else {
            changeNumber(add);
        }
        removeCallbacks(mQuietRunnable);
        postDelayed(mQuietRunnable, QUIET_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending burst is reported now rather than lost with the view.
        if (mBurstStart >= 0) {
            removeCallbacks(mQuietRunnable);
            mQuietRunnable.run();
        }
    }

    private int clamp(int value) {
        return Math.max(MIN_NUMBER, Math.min(mMaxNumber, value));
    }

    private void refresh() {
        tvNumber.setText(String.valueOf(mNumber));
        tvMinus.setEnabled(mNumber > MIN_NUMBER);
        tvPlus.setEnabled(mNumber < mMaxNumber);
        tvMinus.setTextColor(Color.parseColor(mNumber > MIN_NUMBER ? "#333333" : "#cccccc"));
        tvPlus.setTextColor(Color.parseColor(mNumber < mMaxNumber ? "#333333" : "#cccccc"));
    }
}
