/*
 * Turns a failed sign-up request into an error text posted to the registration activity under
 * KEY_ERROR_MSG, with message code 108 in every branch. ExceptionHandler maps the Volley error to
 * an ErrorMsg whose code picks the text. With no ErrorMsg, the plain registFaild text is sent.
 */
package com.telsarix.android.tv.fans.ui.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

class RegistrySignUpErrorListener
        implements Response.ErrorListener
{
    final RegistryActivity activity;

    RegistrySignUpErrorListener(RegistryActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error)
    {
        ErrorMsg errorMsg = ExceptionHandler.getInstance().handleException(activity, error);
        if (errorMsg != null)
        {
            int errorCode = errorMsg.getErrorCode();
            // Codes 1001, 1002 and 1003 have their own texts, and the last is a hard-coded literal
            // rather than a resource. Any other code, such as 1004, yields registFaild(1004).
            if (errorCode == 1001)
                activity.sendStringMessage(RegistryActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.codefaild), 108);
            else if (errorCode == 1002)
                activity.sendStringMessage(RegistryActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.phoneRegisted), 108);
            else if (errorCode == 1003)
                activity.sendStringMessage(RegistryActivity.KEY_ERROR_MSG, "该号码已被占用，请选用其他号码！", 108);
            else
                activity.sendStringMessage(RegistryActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.registFaild) + "(" + errorCode + ")", 108);
        }
        else
        {
            activity.sendStringMessage(RegistryActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.registFaild), 108);
        }
    }
}
