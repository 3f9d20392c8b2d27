/*
 * Turns failed sign-up requests into user text for SetRaceActivity's message handler, which shows
 * it as an error toast.
 */
package com.telsarix.android.tv.player.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

/**
 * This is the error listener for bibSign. It hides the loading shown by registerRacer, maps server
 * error codes to a message and forwards it as message 108.
 */
class SetRaceRegisterErrorListener implements Response.ErrorListener {

    final SetRaceActivity activity;

    SetRaceRegisterErrorListener(SetRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideLoading();
        // handleException may return null, and that case gets the plain registFaild text without a
        // code.
        ErrorMsg em = ExceptionHandler.getInstance().handleException(activity, volleyError);
        if (em != null) {
            int code = em.getErrorCode();
            // Codes 1001 and 1002 use string resources and 1003 a fixed inline text; any other
            // code is appended to registFaild, so code 1500 gives registFaild followed by
            // "(1500)".
            if (code == 1001) {
                activity.sendStringMessage(SetRaceActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.codefaild), 108);
            } else if (code == 1002) {
                activity.sendStringMessage(SetRaceActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.phoneRegisted), 108);
            } else if (code == 1003) {
                activity.sendStringMessage(SetRaceActivity.KEY_ERROR_MSG, "该号码已被占用，请选用其他号码！", 108);
            } else {
                activity.sendStringMessage(SetRaceActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.registFaild) + "(" + code + ")", 108);
            }

        } else {
            activity.sendStringMessage(SetRaceActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.registFaild), 108);
        }
    }
}
