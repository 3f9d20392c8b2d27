package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoopErrorListener
        implements Response.ErrorListener
{
    final LiveingRoomActivity activity;

    NoopErrorListener(LiveingRoomActivity paramLiveingRoomActivity)
    {
        this.activity = paramLiveingRoomActivity;
    }

    public void onErrorResponse(VolleyError paramVolleyError)
    {
    }
}
