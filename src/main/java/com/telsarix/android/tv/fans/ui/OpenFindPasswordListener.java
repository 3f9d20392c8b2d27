package com.telsarix.android.tv.fans.ui;

import android.view.View;

import com.telsarix.android.tv.fans.ui.auth.FindPasswordActivity;

class OpenFindPasswordListener
        implements View.OnClickListener
{
    final LoginActivity activity;

    OpenFindPasswordListener(LoginActivity paramLoginActivity)
    {
        this.activity = paramLoginActivity;
    }

    public void onClick(View paramView)
    {
        FindPasswordActivity.start(this.activity);
    }
}
