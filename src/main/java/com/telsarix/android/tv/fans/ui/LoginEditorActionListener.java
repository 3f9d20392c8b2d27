package com.telsarix.android.tv.fans.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telsarix.android.tv.R;

class LoginEditorActionListener
        implements TextView.OnEditorActionListener
{
    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity paramLoginActivity)
    {
        this.activity = paramLoginActivity;
    }

    public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
    {
        boolean bool;
        if ((paramInt == R.id.login) || (paramInt == 0))
        {
            this.activity.login();
            bool = true;
        }
        else
        {
            bool = false;
        }
        return bool;
    }
}
