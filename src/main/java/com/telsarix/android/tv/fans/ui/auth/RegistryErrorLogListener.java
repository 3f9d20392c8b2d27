package com.telsarix.android.tv.fans.ui.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lx.libbrary.LogUtil;

class RegistryErrorLogListener
        implements Response.ErrorListener
{
    final RegistryActivity activity;

    RegistryErrorLogListener(RegistryActivity paramRegistryActivity)
    {
        super();
        activity = paramRegistryActivity;
    }

    /**
     * Only logs the error; nothing is sent to the activity.
     */
    public void onErrorResponse(VolleyError paramVolleyError)
    {
        LogUtil.logError(paramVolleyError);
    }
}
