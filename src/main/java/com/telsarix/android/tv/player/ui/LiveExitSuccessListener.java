/*
 * Volley success callback for leaving a live session: it ignores the response body, hides the
 * loading indicator and posts message 107 with a fixed success text to LiveActivity.
 */
package com.telsarix.android.tv.player.ui;

import com.android.volley.Response;

class LiveExitSuccessListener implements Response.Listener<String> {

    final LiveActivity activity;

    LiveExitSuccessListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleExitResponse(response);
    }

    public void handleExitResponse(String response) {
        activity.hideLoading();
        activity.sendHandleMessage("退出直播成功", 107);
    }
}
