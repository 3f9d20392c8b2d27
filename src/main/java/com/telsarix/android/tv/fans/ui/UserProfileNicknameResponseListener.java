/*
 * Handles a successful nickname update by hiding the loading indicator and posting
 * UserProfileNicknameRunnable to the UI thread.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;

class UserProfileNicknameResponseListener implements Response.Listener {

    final UserProfileActivity activity;
    /**
     * The nickname as submitted; the success path shows this value rather than anything read from
     * the reply.
     */
    final String nickname;

    UserProfileNicknameResponseListener(UserProfileActivity activity, final String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onResponse(Object response) {
        handleNicknameResponse((String) response);
    }

    public void handleNicknameResponse(String response) {
        activity.hideLoading();
        activity.runOnUiThread(new UserProfileNicknameRunnable(this));
    }
}
