package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.bean.FansLiveProfile;
import com.lx.libbrary.manager.JsonUtils;

class ProfileResponseListener
        implements Response.Listener
{
    final LiveingRoomActivity activity;

    ProfileResponseListener(LiveingRoomActivity paramLiveingRoomActivity)
    {
        this.activity = paramLiveingRoomActivity;
    }

    public void onResponse(Object paramObject)
    {
        onProfileLoaded((String)paramObject);
    }

    public void onProfileLoaded(String paramString)
    {
        this.activity.hideLoading();
        FansLiveProfile localFansLiveProfile = JsonUtils.fromJson2(paramString, FansLiveProfile.class);
        this.activity.sendSerializableMessage(LiveingRoomActivity.KEY_DATA, localFansLiveProfile, 107);
    }
}
