/*
 * Turns a failed login request into a message for LoginActivity. ExceptionHandler classifies the
 * Volley error, and the activity receives either the server's own text or the generic
 * login-failure string under KEY_ERROR_MSG.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

class LoginErrorListener
        implements Response.ErrorListener
{
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error)
    {
        ErrorMsg errorMsg = ExceptionHandler.getInstance().handleException(this.activity, error);
        if (errorMsg != null)
        {
            // Only error code 1000 passes the server's message through, as message 109. Any other
            // code, or a null result from the handler, sends the resource string as message 102.
            if (errorMsg.getErrorCode() == 1000)
                this.activity.sendStringMessage(LoginActivity.KEY_ERROR_MSG, errorMsg.getErrorMsg(), 109);
            else
                this.activity.sendStringMessage(LoginActivity.KEY_ERROR_MSG, this.activity.getResources().getString(R.string.loginFial), 102);
        }
        else
        {
            this.activity.sendStringMessage(LoginActivity.KEY_ERROR_MSG, this.activity.getResources().getString(R.string.loginFial), 102);
        }
    }
}
