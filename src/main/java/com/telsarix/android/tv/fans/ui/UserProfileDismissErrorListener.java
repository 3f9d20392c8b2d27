/*
 * Error handler for profile requests that only hides the loading indicator; no error message is
 * sent to the activity.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserProfileDismissErrorListener implements Response.ErrorListener {

    private final UserProfileActivity activity;

    UserProfileDismissErrorListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
    }

}
