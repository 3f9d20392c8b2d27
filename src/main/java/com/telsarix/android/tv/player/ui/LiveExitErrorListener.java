/*
 * Volley error callback for the request that leaves a live session: it hides the loading
 * indicator, lets ExceptionHandler process the error, then posts message 108 with a fixed failure
 * text to LiveActivity.
 */
package com.telsarix.android.tv.player.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lx.libbrary.exception.ExceptionHandler;

class LiveExitErrorListener implements Response.ErrorListener {

    final LiveActivity activity;

    LiveExitErrorListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideLoading();
        ExceptionHandler.getInstance().handleException(activity, volleyError);
        activity.sendHandleMessage("退出直播失败", 108);
    }
}
