/*
 * Handles a failed SMS-code request for the find-password screen. It logs the error and posts the
 * requestSmsCodeFail text to the activity under STR_KEY with message code 117.
 */
package com.telsarix.android.tv.fans.ui.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.LogUtil;

class FindPasswordSmsErrorListener
        implements Response.ErrorListener
{
    final FindPasswordActivity activity;

    FindPasswordSmsErrorListener(FindPasswordActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error)
    {
        LogUtil.logError(error);
        activity.sendSerializableMessage("STR_KEY", activity.getResources().getString(R.string.requestSmsCodeFail), 117);
    }
}
