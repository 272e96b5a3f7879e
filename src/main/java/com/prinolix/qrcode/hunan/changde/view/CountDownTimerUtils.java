/*
 * Drives a button from an Android CountDownTimer, and the caller must call start(). cancel() stops
 * the ticks without running onFinish, which leaves the button disabled.
 */
package com.prinolix.qrcode.hunan.changde.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;

/**
 * Counts down on the get-code button: while it runs the button is disabled and shows the seconds
 * left; at the end it can be tapped again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division truncates, so 4,999 ms left shows 4 seconds.
        textView.setText(textView.getContext().getString(R.string.login_countdown, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(R.string.login_getverify);
    }
}
