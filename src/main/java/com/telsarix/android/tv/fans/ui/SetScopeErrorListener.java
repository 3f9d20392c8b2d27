/*
 * Handles a failed Volley request on SetScopeActivity. The loading indicator is hidden first, and
 * then the error is passed to the shared ExceptionHandler.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

class SetScopeErrorListener implements Response.ErrorListener {

    private final SetScopeActivity activity;

    SetScopeErrorListener(SetScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();

        ErrorMsg errorMsg = ExceptionHandler.getInstance().handleException(activity, error);
        if (errorMsg != null) {
            errorMsg.getErrorCode();
        } else {
            // When the handler returns no ErrorMsg, the activity receives message 102 carrying the
            // loginFial string under KEY_ERROR_MSG.
            activity.sendSerializableMessage(SetScopeActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.loginFial), 102);
        }
    }
}
