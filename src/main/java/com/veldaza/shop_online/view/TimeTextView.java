/*
 * Shows a countdown that a main-looper Handler refreshes once per second. Each tick writes the
 * optional prefix, the time formatted by TimeUtils.getFTime and the optional suffix, then
 * subtracts 1000 ms and queues the next tick. When a time object is set, its public long field
 * endTime is read and written back by reflection on every tick, so the remaining time lives on
 * that object rather than only in mTime. Detaching from the window cancels the queued tick and
 * remembers it, and reattaching restarts it. Once the time goes negative, ticking stops and the
 * end listener fires.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.veldaza.shop_online.utils.TimeUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeTextView extends AppCompatTextView {

    private long mTime;
    /**
     * Checked on every tick; stop() clears it so the next tick neither updates the text nor
     * reschedules.
     */
    private boolean isRun = true;
    /**
     * Set on detach when a tick was queued, so onAttachedToWindow knows to resume the countdown.
     */
    private boolean mTickPending;
    private SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private CharSequence mStart;
    private CharSequence mEnd;
    /**
     * When non-null, this object's endTime overrides mTime at the start of each tick and receives
     * the decremented value afterwards.
     */
    private Object mTimeObj;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimes(long mTime) {
        this.mTime = mTime;
        // A negative time starts nothing. Removing queued ticks first keeps only one tick chain
        // running, so repeated calls don't count down twice per second.
        if (this.mTime >= 0) {
            isRun = true;
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * No range check here; a negative endTime makes the first tick end at once and call the
     * listener.
     */
    public void setTimeObj(Object timeObj) {
        this.mTimeObj = timeObj;
        isRun = true;
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    private long getObjTime(Object timeObj) {
        try {
            // getField finds only public fields, inherited ones included. Any failure, including a
            // non-long value failing the cast, is caught and yields 0.
            Field endTime = timeObj.getClass().getField("endTime");
            endTime.setAccessible(true);
            Object object = endTime.get(timeObj);
            return (long) object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void setObjTime(Object timeObj, long time) {
        try {
            Field endTime = timeObj.getClass().getField("endTime");
            endTime.setAccessible(true);
            endTime.setLong(timeObj, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        this.isRun = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTickPending) {
            mTickPending = false;
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // While detached no tick runs, so neither mTime nor the object's endTime decreases until
        // the view is reattached.
        mTickPending = mTickPending || handler.hasMessages(0);
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * Bound to the main looper, so setText always runs on the UI thread even when setTimes is
     * called from another thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (isRun) {
                    if (mTimeObj != null) {
                        mTime = getObjTime(mTimeObj);
                    }

                    // Zero still gets shown. For example, 2000 displays 2000, 1000 and 0, and on
                    // the fourth tick (-1000) the countdown ends and the listener is called.
                    if (mTime >= 0) {
                        // Clears the text so the prefix, time and suffix are rebuilt on every
                        // tick.
                        setText("");

                        if (!TextUtils.isEmpty(mStart)) {
                            append(mStart);
                        }
                        append(TimeUtils.getFTime(mTime));
                        if (!TextUtils.isEmpty(mEnd)) {
                            append(mEnd);
                        }
                        mTime -= 1000;

                        if (mTimeObj != null) {
                            setObjTime(mTimeObj, mTime);
                        }

                        // The next tick comes 1000 ms after this point, so any handling delay adds
                        // up rather than being corrected.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        isRun = false;
                        if (onTimeEndListener != null) {
                            onTimeEndListener.onEnd();
                        }
                    }
                }
            }
        }
    };

    public void setStartStr(CharSequence start) {
        this.mStart = start;
    }

    public void setEndStr(CharSequence end) {
        this.mEnd = end;
    }

    public interface OnTimeEndListener {
        void onEnd();
    }

    private OnTimeEndListener onTimeEndListener;

    public void setOnTimeEndListener(OnTimeEndListener onTimeEndListener) {
        this.onTimeEndListener = onTimeEndListener;
    }
}
