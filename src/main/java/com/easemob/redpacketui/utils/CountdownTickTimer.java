/*
 * A CountDownTimer that writes into the TextView of its SmsCodeCountdown. Each tick disables the
 * view and shows the remaining seconds; at the end the view is enabled again and shows the
 * countdown's phone value.
 */
package com.easemob.redpacketui.utils;

import android.os.CountDownTimer;

import com.easemob.redpacketui.R;

/**
 * 重发验证码倒计时：计时中按钮显示剩余秒数且不可点，结束后恢复按钮文字
 */
class CountdownTickTimer extends CountDownTimer {

    final SmsCodeCountdown countdown;

    CountdownTickTimer(SmsCodeCountdown countdown, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countdown = countdown;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so a view made clickable elsewhere during the countdown is disabled
        // again at the next tick.
        countdown.textView.setClickable(false);
        // Whole seconds by truncation, e.g. 59999 ms shows 59.
        countdown.textView.setText(countdown.context.getString(R.string.sms_countdown_format, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        countdown.textView.setClickable(true);
        countdown.textView.setText(countdown.phone);
    }
}
