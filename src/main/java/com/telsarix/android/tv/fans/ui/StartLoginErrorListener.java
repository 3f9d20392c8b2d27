/*
 * Maps a failed Volley request on StartActivity to handler message 109, whatever the outcome.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

class StartLoginErrorListener implements Response.ErrorListener {

    private final StartActivity activity;

    StartLoginErrorListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorMsg errorMsg = ExceptionHandler.getInstance().handleException(activity, error);
        if (errorMsg != null) {
            // For example, error code 1000 sends 109 with the server's text under KEY_ERROR_MSG.
            // Any other code, or no ErrorMsg from the handler, sends an empty 109 with no text.
            if (errorMsg.getErrorCode() == 1000) {
                activity.sendStringMessage(StartActivity.KEY_ERROR_MSG, errorMsg.getErrorMsg(), 109);
            } else {
                activity.uiHandler.sendEmptyMessage(109);
            }
        } else {
            activity.uiHandler.sendEmptyMessage(109);
        }
    }
}
