package com.telsarix.android.tv.fans.ui.auth;

import android.view.View;

class RegistrySubmitListener
        implements View.OnClickListener
{
    final RegistryActivity activity;

    RegistrySubmitListener(RegistryActivity paramRegistryActivity)
    {
        super();
        activity = paramRegistryActivity;
    }

    /**
     * Only forwards the click, leaving all checks to submitRegistration.
     */
    public void onClick(View paramView)
    {
        activity.submitRegistration();
    }
}
