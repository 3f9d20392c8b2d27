/*
 * Parses a profile reply into a UserProfile and sends it to the activity's handler as message 101
 * under KEY_DATA. Volley hands over an Object, which onResponse casts to String before parsing.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.bean.UserProfile;
import com.lx.libbrary.manager.JsonUtils;

class UserProfileResponseListener implements Response.Listener {
    private final UserProfileActivity activity;

    UserProfileResponseListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleProfileResponse((String) response);
    }

    public void handleProfileResponse(String response) {
        UserProfile userProfile = JsonUtils.fromJson2(response, UserProfile.class);
        activity.sendSerializableMessage(UserProfileActivity.KEY_DATA, userProfile, 101);
    }
}
