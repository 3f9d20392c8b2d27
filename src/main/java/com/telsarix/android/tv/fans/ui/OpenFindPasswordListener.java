/*
 * Click listener that opens FindPasswordActivity from LoginActivity. It uses that activity's
 * static start method, which launches it with a plain explicit Intent.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;

import com.telsarix.android.tv.fans.ui.auth.FindPasswordActivity;

class OpenFindPasswordListener
        implements View.OnClickListener
{
    final LoginActivity activity;

    OpenFindPasswordListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        FindPasswordActivity.start(this.activity);
    }
}
