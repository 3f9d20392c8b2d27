package com.telsarix.android.tv.fans.ui;

import android.view.View;

import com.telsarix.android.tv.fans.ui.auth.RegistryActivity;

class OpenRegistryListener
        implements View.OnClickListener
{
    final LoginActivity activity;

    OpenRegistryListener(LoginActivity paramLoginActivity)
    {
        this.activity = paramLoginActivity;
    }

    public void onClick(View paramView)
    {
        RegistryActivity.start(this.activity);
    }
}
