/*
 * Resend countdown for the registration SMS button. Each tick disables the button and shows the
 * remaining whole seconds followed by a seconds suffix, and finishing re-enables it with the
 * requestSmsCode label.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.os.CountDownTimer;

import com.telsarix.android.tv.R;

class RegistryCountDownTimer extends CountDownTimer
{
    final RegistryActivity activity;

    public RegistryCountDownTimer(RegistryActivity activity, long millisInFuture, long countDownInterval)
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
        // Seconds are floored, so 1999 ms left shows 1.
        activity.phoneSendBt.setText("重新获取(" + millisUntilFinished / 1000L + ")秒");
    }
}
