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

    LoginErrorListener(LoginActivity paramLoginActivity)
    {
        this.activity = paramLoginActivity;
    }

    public void onErrorResponse(VolleyError paramVolleyError)
    {
        ErrorMsg localErrorMsg = ExceptionHandler.getInstance().handleException(this.activity, paramVolleyError);
        if (localErrorMsg != null)
        {
            if (localErrorMsg.getErrorCode() == 1000)
                this.activity.sendStringMessage(LoginActivity.KEY_ERROR_MSG, localErrorMsg.getErrorMsg(), 109);
            else
                this.activity.sendStringMessage(LoginActivity.KEY_ERROR_MSG, this.activity.getResources().getString(R.string.loginFial), 102);
        }
        else
        {
            this.activity.sendStringMessage(LoginActivity.KEY_ERROR_MSG, this.activity.getResources().getString(R.string.loginFial), 102);
        }
    }
}
