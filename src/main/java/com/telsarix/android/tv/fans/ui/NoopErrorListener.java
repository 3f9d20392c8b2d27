/*
 * Error listener that drops any Volley error from a LiveingRoomActivity request. Nothing is
 * hidden, logged or shown.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoopErrorListener
        implements Response.ErrorListener
{
    final LiveingRoomActivity activity;

    NoopErrorListener(LiveingRoomActivity activity)
    {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error)
    {
    }
}
