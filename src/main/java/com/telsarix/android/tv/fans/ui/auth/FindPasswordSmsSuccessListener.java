/*
 * On a successful SMS-code request, ignores the response body and posts the requestSmsCodeSuccess
 * text to the activity under STR_KEY with message code 116. onResponse casts the raw Object to
 * String first.
 */
package com.telsarix.android.tv.fans.ui.auth;

import com.android.volley.Response;
import com.telsarix.android.tv.R;

class FindPasswordSmsSuccessListener
        implements Response.Listener
{
    final FindPasswordActivity activity;

    FindPasswordSmsSuccessListener(FindPasswordActivity activity)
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
