/*
 * Volley success callback for the BIB sign-up: it hides the loading indicator, parses the response
 * JSON into a LiveProfile, and posts it to SetRaceActivity as message 101 with arg1 2, which makes
 * the screen publish it and finish.
 */
package com.telsarix.android.tv.player.ui;

import com.android.volley.Response;
import com.telsarix.android.tv.player.bean.LiveProfile;
import com.lx.libbrary.manager.JsonUtils;

class SetRaceProfileListener implements Response.Listener<String> {

    final SetRaceActivity activity;

    SetRaceProfileListener(SetRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleProfileResponse(response);
    }

    public void handleProfileResponse(String response) {
        activity.hideLoading();
        LiveProfile profile = JsonUtils.fromJson2(response, LiveProfile.class);
        activity.sendSerializableMessageWithArg("INTENT_DATA", profile, 101, 2);
    }

}
