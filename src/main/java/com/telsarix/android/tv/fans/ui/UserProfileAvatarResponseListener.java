/*
 * On a successful avatar upload, hides the loading indicator and posts the success toast to the UI
 * thread; the reply text is not read.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;

class UserProfileAvatarResponseListener implements Response.Listener {

    /**
     * Package-private so UserProfileAvatarSuccessRunnable can reach the activity.
     */
    final UserProfileActivity activity;

    UserProfileAvatarResponseListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleAvatarResponse((String) response);
    }

    public void handleAvatarResponse(String response) {
        activity.hideLoading();
        activity.runOnUiThread(new UserProfileAvatarSuccessRunnable(this));
    }

}
