/*
 * Clear-button handler for the registration form that empties the activity's phoneNumber field by
 * setting its text to an empty string.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.view.View;

class RegistryClearPhoneListener
        implements View.OnClickListener
{
    final RegistryActivity activity;

    RegistryClearPhoneListener(RegistryActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.phoneNumber.setText("");
    }
}
