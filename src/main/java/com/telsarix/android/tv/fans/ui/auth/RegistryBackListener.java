package com.telsarix.android.tv.fans.ui.auth;

import android.view.View;

class RegistryBackListener
        implements View.OnClickListener
{
    final RegistryActivity activity;

    RegistryBackListener(RegistryActivity paramRegistryActivity)
    {
        super();
        activity = paramRegistryActivity;
    }

    /**
     * Uses the activity's back handling, the same as the hardware key.
     */
    public void onClick(View paramView)
    {
        activity.onBackPressed();
    }
}
