/*
 * On a successful registration SMS-code request, ignores the body and posts the
 * requestSmsCodeSuccess text under STR_KEY with message code 116, after casting the raw Object to
 * String.
 */
package com.telsarix.android.tv.fans.ui.auth;

import com.android.volley.Response;
import com.telsarix.android.tv.R;

class RegistrySmsSuccessListener
        implements Response.Listener
{
    final RegistryActivity activity;

    RegistrySmsSuccessListener(RegistryActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onResponse(Object response)
    {
        onSmsCodeSent((String) response);
    }

    public void onSmsCodeSent(String response)
    {
        activity.sendSerializableMessage("STR_KEY", activity.getResources().getString(R.string.requestSmsCodeSuccess), 116);
    }
}
