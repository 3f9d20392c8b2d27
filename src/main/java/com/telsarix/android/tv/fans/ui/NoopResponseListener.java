package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;

class NoopResponseListener
        implements Response.Listener
{
    final LiveingRoomActivity activity;

    NoopResponseListener(LiveingRoomActivity paramLiveingRoomActivity)
    {
        this.activity = paramLiveingRoomActivity;
    }

    public void onResponse(Object paramObject)
    {
        ignoreResponse((String)paramObject);
    }

    public void ignoreResponse(String paramString)
    {
    }
}
