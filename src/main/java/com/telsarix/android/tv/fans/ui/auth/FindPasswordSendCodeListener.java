/*
 * Validates the phone number on the find-password form, then requests an SMS code and starts the
 * resend countdown on the activity's shared timer. A null or empty number, or one rejected by
 * LogUtil.isValidPhoneNumber, shows a warning toast and sends nothing.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.view.View;

import com.telsarix.android.tv.R;
import com.lx.libbrary.AppConfig;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.view.MyToast;

class FindPasswordSendCodeListener
        implements View.OnClickListener
{
    final FindPasswordActivity activity;

    FindPasswordSendCodeListener(FindPasswordActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View view)
    {
        String phone = activity.getLogNameText();
        if ((phone == null) || ("".equals(phone)))
        {
            MyToast.makeText(activity, MyToast.TYPE_WARN, activity.getResources().getString(R.string.phoneNumberIsNull), MyToast.LENGTH_SHORT).show();
        }
        else if (!LogUtil.isValidPhoneNumber(phone))
        {
            MyToast.makeText(activity, MyToast.TYPE_WARN, activity.getResources().getString(R.string.phoneNumberIsError), MyToast.LENGTH_SHORT).show();
        }
        else
        {
            // The request is fired first, and the countdown then starts whatever the request's
            // outcome.
            activity.sendSmsCode(phone);
            // countdown ticking once per second
            if (activity.countDownTimer == null)
                activity.countDownTimer = new FindPasswordCountDownTimer(activity, AppConfig.SMS_COUNTDOWN, 1000L);
            // The timer is built only on the first valid click and is reused afterwards. Its
            // onTick disables this button until onFinish re-enables it.
            activity.countDownTimer.start();
        }
    }
}
