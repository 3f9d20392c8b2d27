/*
 * Click listener that forwards a tap on its view to the owning LoginActivity's login method.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;

class LoginClickListener
        implements View.OnClickListener
{
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.login();
    }
}
