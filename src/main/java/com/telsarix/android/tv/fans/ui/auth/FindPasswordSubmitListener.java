/*
 * Checks the find-password form before asking the activity to reset the password. Checks run in
 * order, and the first failure shows a warning toast and stops: an empty new password, an empty
 * SMS code, then a new password shorter than six characters. The phone number is passed through
 * unchecked.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.view.View;

import com.telsarix.android.tv.R;
import com.lx.libbrary.view.MyToast;

class FindPasswordSubmitListener
        implements View.OnClickListener
{
    final FindPasswordActivity activity;

    FindPasswordSubmitListener(FindPasswordActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View view)
    {
        String phone = activity.getLogNameText();
        String newPassword = activity.getPassword();
        String smsCode = activity.getSmsCode();
        if ((newPassword.equals("")) || (newPassword == null))
        {
            MyToast.makeText(activity, MyToast.TYPE_WARN, activity.getResources().getString(R.string.inputNewPassword), MyToast.LENGTH_SHORT).show();
        }
        else if ((smsCode.equals("")) || (smsCode == null))
        {
            MyToast.makeText(activity, MyToast.TYPE_WARN, activity.getResources().getString(R.string.codeNumberIsNull), MyToast.LENGTH_SHORT).show();
        }
        else if (newPassword.length() < 6)
        {
            // Length counts chars, so "12345" shows the smsLimit warning while "123456" passes.
            MyToast.makeText(activity, MyToast.TYPE_WARN, activity.getResources().getString(R.string.smsLimit), MyToast.LENGTH_SHORT).show();
        }
        else
        {
            // Reached only when all three checks pass; the phone, new password and code go to the
            // activity in that order.
            activity.resetPassword(phone, newPassword, smsCode);
        }
    }
}
