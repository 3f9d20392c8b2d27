/*
 * Handles a failed profile update. It hides the loading indicator first, then turns the error into
 * a message for UserProfileActivity's handler using the same branches as UserProfileErrorListener.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

class UserProfileUpdateErrorListener implements Response.ErrorListener {

    private final UserProfileActivity activity;

    UserProfileUpdateErrorListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();

        ErrorMsg errorMsg = ExceptionHandler.getInstance().handleException(activity, error);
        if (errorMsg != null) {
            // Only code 1000 passes the server's text, as message 109. Any other code, or a null
            // ErrorMsg, sends the loginFial string as message 102.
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
