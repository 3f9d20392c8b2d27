/*
 * Turns a failed Volley login request on SetScopeActivity into an error message for the activity's
 * handler, always as message 102 under KEY_ERROR_MSG. Unlike SetScopeErrorListener, it leaves the
 * loading indicator alone.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

class SetScopeLoginErrorListener implements Response.ErrorListener {

    private final SetScopeActivity activity;

    SetScopeLoginErrorListener(SetScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorMsg errorMsg = ExceptionHandler.getInstance().handleException(activity, error);
        // Only error code 1000 shows the server's own text. For example, code 1000 sends
        // errorMsg.getErrorMsg(), while any other code or a null result sends the loginFial
        // string.
        if (errorMsg != null && errorMsg.getErrorCode() == 1000) {
            activity.sendStringMessage(SetScopeActivity.KEY_ERROR_MSG, errorMsg.getErrorMsg(), 102);
        } else {
            activity.sendStringMessage(SetScopeActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.loginFial), 102);
        }
    }
}
