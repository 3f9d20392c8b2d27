/*
 * Response listener that casts the response to String and then does nothing with it. A non-string
 * response would still throw ClassCastException.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;

class NoopResponseListener
        implements Response.Listener
{
    final LiveingRoomActivity activity;

    NoopResponseListener(LiveingRoomActivity activity)
    {
        this.activity = activity;
    }

    public void onResponse(Object response)
    {
        ignoreResponse((String)response);
    }

    public void ignoreResponse(String response)
    {
    }
}
