package com.telsarix.android.tv.player.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.exception.ExceptionHandler;

/**
 * This is the error listener for the race list. It always reports the generic failure text,
 * whatever the error.
 */
class SetRaceFailureListener implements Response.ErrorListener {

    final SetRaceActivity activity;

    SetRaceFailureListener(SetRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideLoading();
        ExceptionHandler.getInstance().handleException(activity, volleyError);
        activity.sendStringMessage(SetRaceActivity.KEY_ERROR_MSG, activity.getResources().getString(R.string.registFaild), 108);
    }
}
