/*
 * Countdown that disables a resend text view and shows the remaining seconds. When time runs out
 * it re-enables the view with a resend label.
 */
package com.veldaza.shop_online.view;

import android.os.CountDownTimer;
import android.widget.TextView;

//倒计时
public class CodeTimer extends CountDownTimer {

    private TextView textView;

    public CodeTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated; for example, 59999ms shows "59s后重发".
        textView.setText(millisUntilFinished / 1000 + "s后重发");
        textView.setEnabled(false);
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新发送");
    }
}
