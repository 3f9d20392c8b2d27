/*
 * Submit-button handler that delegates all work to the activity's submitRegistration and ignores
 * the view argument.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.view.View;

class RegistrySubmitListener
        implements View.OnClickListener
{
    final RegistryActivity activity;

    RegistrySubmitListener(RegistryActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.submitRegistration();
    }
}
