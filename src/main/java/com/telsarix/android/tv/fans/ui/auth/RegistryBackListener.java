/*
 * Click handler that delegates to the activity's onBackPressed, so a tap acts like the system Back
 * key.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.view.View;

class RegistryBackListener
        implements View.OnClickListener
{
    final RegistryActivity activity;

    RegistryBackListener(RegistryActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
