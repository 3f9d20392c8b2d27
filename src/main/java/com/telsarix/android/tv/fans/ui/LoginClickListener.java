package com.telsarix.android.tv.fans.ui;

import android.view.View;

class LoginClickListener
        implements View.OnClickListener
{
    final LoginActivity activity;

    LoginClickListener(LoginActivity paramLoginActivity)
    {
        this.activity = paramLoginActivity;
    }

    public void onClick(View paramView)
    {
        this.activity.login();
    }
}
