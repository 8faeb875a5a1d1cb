/*
 * Countdown text view that ticks once a second on the main thread through a Handler that posts
 * message 0 to itself. Each tick writes the optional start text, the remaining time as formatted
 * by TimeUtils.getRestTime and the optional end text, then subtracts 1000 ms. Once the time drops
 * below zero it stops and calls the end listener. The time comes from setTimes or, after
 * setTimeObj, from a public long field of another object that is read on every tick. Detaching
 * from the window pauses a pending tick, and attaching again resumes it.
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

/**
 * 显示倒计时
 */

public class RestTimeTextView extends AppCompatTextView {
    /**
     * Cleared by stop or when the time runs out; a tick that arrives while it is false does
     * nothing.
     */
    private boolean isRun = true;
    private long mTime;
    private OnTimeEndListener onTimeEndListener;
    private CharSequence mEnd;
    private CharSequence mStart;
    private SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private Object mTimeObj;
    private String fieldName;
    private boolean superTime;
    private boolean resumeOnAttach;
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0&&isRun){
                if (mTimeObj!=null){
                    // With an object set, its field replaces mTime on every tick, so the display
                    // follows that field rather than the local 1000 ms decrement.
                    mTime=getObjTime(mTimeObj);
                }

                // Zero is still displayed; e.g. starting at 2000 shows 2000, 1000 and 0 ms, and
                // the fourth tick, at -1000, ends the countdown.
                if (mTime >= 0) {
                    RestTimeTextView.this.setText("");
                    if (!TextUtils.isEmpty(mStart)) {
                        append(mStart);
                    }
                    append(getFormatTime(mTime));
                    if (!TextUtils.isEmpty(mEnd)) {
                        append(mEnd);
                    }

                    mTime -= 1000;

                    handler.sendEmptyMessageDelayed(0, 1000);
                }else{
                    isRun=false;
                    handler.removeMessages(0);
                    if (onTimeEndListener!=null){
                        onTimeEndListener.onEnd();
                    }
                }
            }
        }
    };

    public RestTimeTextView(Context context) {
        super(context);
    }

    public RestTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimes(long time) {
        this.mTime = time;
        // A negative time is stored but starts no tick, so the end listener is not called.
        if (mTime>=0){
            isRun = true;
            // Removes any queued tick before sending so that only one tick chain runs.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }

    }

    public void setTimes(long time,boolean isSuperTime) {
        this.superTime=isSuperTime;
        setTimes(time);
    }

    public void setTimeObj(Object timeObj,String fieldName){
        this.fieldName=fieldName;
        this.mTimeObj=timeObj;
        isRun = true;
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    private long getObjTime(Object object){
        try {
            // getField finds only public fields; a missing field or a null value is caught, logged
            // and read as 0.
            Field field=object.getClass().getField(fieldName);
            field.setAccessible(true);
            return (Long)field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void setObjTime(Object object,long time){
        try {
            Field field=object.getClass().getField(fieldName);
            field.setAccessible(true);
            field.setLong(object,time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop(){
        isRun = false;
        handler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach && isRun) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
        resumeOnAttach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records whether a tick was pending, so onAttachedToWindow restarts only a countdown that
        // was still running.
        resumeOnAttach = handler.hasMessages(0);
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public void setStartStr(CharSequence str) {
        this.mStart = str;
    }

    public void setEndStr(CharSequence str) {
        this.mEnd = str;
    }

    public void setOnTimeEndListener(OnTimeEndListener onTimeEndListener){
        this.onTimeEndListener=onTimeEndListener;
    }

    public interface OnTimeEndListener{
        void onEnd();
    }


    public String getFormatTime(long time){
        return TimeUtils.getRestTime(time);
    }

    public boolean isSuperTime(){
        return this.superTime;
    }
}
