package com.telsarix.android.tv.player.ui;

import com.android.volley.Response;

class MainPlayerSuccessListener implements Response.Listener<String> {

    final MainActivityPlayer player;

    MainPlayerSuccessListener(MainActivityPlayer player) {
        this.player = player;
    }

    @Override
    public void onResponse(String s) {
        handleMainResponse(s);
    }

    public void handleMainResponse(String s) {
        player.hideLoading();
        // The raw response body is passed on as the text of message 107.
        player.sendHandleMessage(s, 107);
    }
}
