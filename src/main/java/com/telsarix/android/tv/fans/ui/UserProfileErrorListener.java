/*
 * Turns a failed profile request into an error message for UserProfileActivity's handler, without
 * hiding any loading indicator.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

class UserProfileErrorListener implements Response.ErrorListener {

    private final UserProfileActivity activity;

    UserProfileErrorListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorMsg errorMsg = ExceptionHandler.getInstance().handleException(activity, error);
        if (errorMsg != null) {
            // For example, code 1000 sends the server's text as message 109. Any other code, or a
            // null ErrorMsg, sends the loginFial string as message 102, so the two outcomes use
            // different message codes.
            if (errorMsg.getErrorCode() == 1000) {
                activity.sendStringMessage(UserProfileActivity.KEY_ERROR_MSG, errorMsg.getErrorMsg(), 109);
            } else {
                activity.sendStringMessage(UserProfileActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.loginFial), 102);
            }
        } else {
            activity.sendStringMessage(UserProfileActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.loginFial), 102);
        }
    }
}
