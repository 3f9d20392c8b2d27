/*
 * Drives the resend countdown on the find-password SMS button. Each tick disables the button and
 * shows the remaining whole seconds, and finishing re-enables it with the requestSmsCode label.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.os.CountDownTimer;

import com.telsarix.android.tv.R;

class FindPasswordCountDownTimer extends CountDownTimer
{
    final FindPasswordActivity activity;

    public FindPasswordCountDownTimer(FindPasswordActivity activity, long millisInFuture , long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onFinish()
    {
        activity.phoneSendBt.setEnabled(true);
        activity.phoneSendBt.setText(activity.getResources().getString(R.string.requestSmsCode));
    }

    public void onTick(long millisUntilFinished)
    {
        activity.phoneSendBt.setEnabled(false);
        // Integer division floors the seconds, so 59500 ms left shows 59.
        activity.phoneSendBt.setText("重新获取(" + millisUntilFinished / 1000L + ")");
    }
}
