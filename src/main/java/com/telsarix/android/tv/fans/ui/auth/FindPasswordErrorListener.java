/*
 * Reports a failed find-password request. The error is logged, ExceptionHandler maps it to an
 * ErrorMsg, and the text is posted to the activity under KEY_ERROR_MSG with a message code that
 * depends on whether a mapping was found.
 */
package com.telsarix.android.tv.fans.ui.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

class FindPasswordErrorListener
        implements Response.ErrorListener
{
    final FindPasswordActivity activity;

    FindPasswordErrorListener(FindPasswordActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error)
    {
        LogUtil.logError(error);
        ErrorMsg errorMsg = ExceptionHandler.getInstance().handleException(activity, error);
        if (errorMsg == null)
        {
            // With no mapping, the fixed loginFial text is sent as message 102.
            activity.sendStringMessage(FindPasswordActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.loginFial), 102);
        }
        else
        {
            int errorCode = errorMsg.getErrorCode();
            // When mapped, the serviceError text is sent with the code in parentheses as message
            // 109; for example, code 500 gives serviceError(500).
            activity.sendStringMessage(FindPasswordActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.serviceError) + "(" + errorCode + ")", 109);
        }
    }
}
