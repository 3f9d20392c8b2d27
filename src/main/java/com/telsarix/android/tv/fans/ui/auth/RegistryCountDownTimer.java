package com.telsarix.android.tv.fans.ui.auth;

import android.os.CountDownTimer;

import com.telsarix.android.tv.R;

class RegistryCountDownTimer extends CountDownTimer
{
    final RegistryActivity activity;

    public RegistryCountDownTimer(RegistryActivity paramRegistryActivity, long paramLong1, long paramLong2)
    {
        super(paramLong1, paramLong2);
        activity = paramRegistryActivity;
    }

    public void onFinish()
    {
        activity.phoneSendBt.setEnabled(true);
        activity.phoneSendBt.setText(activity.getResources().getString(R.string.requestSmsCode));
    }

    /**
     * Keeps the button disabled while counting down. The label adds a trailing unit, and 30,999 ms
     * left shows 30.
     */
    public void onTick(long paramLong)
    {
        activity.phoneSendBt.setEnabled(false);
        activity.phoneSendBt.setText("重新获取(" + paramLong / 1000L + ")秒");
    }
}
