/*
 * Click listener that opens RegistryActivity from LoginActivity. It uses RegistryActivity's static
 * start helper, which builds an explicit Intent with no extras.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;

import com.telsarix.android.tv.fans.ui.auth.RegistryActivity;

class OpenRegistryListener
        implements View.OnClickListener
{
    final LoginActivity activity;

    OpenRegistryListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        RegistryActivity.start(this.activity);
    }
}
