/*
 * Parses a room profile response into FansLiveProfile. It passes the result to LiveingRoomActivity
 * as message 107 under KEY_DATA.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.bean.FansLiveProfile;
import com.lx.libbrary.manager.JsonUtils;

class ProfileResponseListener
        implements Response.Listener
{
    final LiveingRoomActivity activity;

    ProfileResponseListener(LiveingRoomActivity activity)
    {
        this.activity = activity;
    }

    public void onResponse(Object response)
    {
        onProfileLoaded((String)response);
    }

    public void onProfileLoaded(String response)
    {
        this.activity.hideLoading();
        // hideLoading has already run, so the loading view is cleared even if this parse throws.
        FansLiveProfile profile = JsonUtils.fromJson2(response, FansLiveProfile.class);
        this.activity.sendSerializableMessage(LiveingRoomActivity.KEY_DATA, profile, 107);
    }
}
