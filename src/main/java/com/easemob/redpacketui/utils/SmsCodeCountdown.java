/*
 * A Runnable that, each time run is called, starts a new CountdownTickTimer lasting one minute
 * plus one millisecond and ticking every second, built on this object. The context, phone and text
 * view are kept package-visible for the timer's use. cancelCountdown stops only the timer from the
 * latest run.
 */
package com.easemob.redpacketui.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsCodeCountdown implements Runnable {

    Context context;
    String phone;
    TextView textView;

    long duration = 60 * 1000;
    private CountDownTimer timer;

    public SmsCodeCountdown(Context context, TextView textView, String phone) {
        this.context = context;
        this.textView = textView;
        this.phone = phone;
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        // Does nothing if run has never been called.
        if (timer != null)
            timer.cancel();
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public void run() {
        // Each run replaces timer without cancelling the one before, so an earlier timer keeps
        // running out of cancelCountdown's reach.
        timer = new CountdownTickTimer(this, duration + 1, 1000);
        timer.start();
    }

}
