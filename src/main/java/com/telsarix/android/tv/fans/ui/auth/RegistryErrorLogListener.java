package com.telsarix.android.tv.fans.ui.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.LogUtil;

class RegistryErrorLogListener
        implements Response.ErrorListener
{
    final RegistryActivity activity;

    RegistryErrorLogListener(RegistryActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * Logs the error and shows the login failure; the account is registered, so the user can sign in later.
     */
    public void onErrorResponse(VolleyError error)
    {
        LogUtil.logError(error);
        activity.sendStringMessage(RegistryActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.loginFial), 108);
    }
}
