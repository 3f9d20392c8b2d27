/*
 * Volley success callback for MainActivityPlayer: after hiding the loading indicator it posts the
 * raw response string, unparsed, as message 107 for the player's handler to interpret.
 */
package com.telsarix.android.tv.player.ui;

import com.android.volley.Response;

class MainPlayerSuccessListener implements Response.Listener<String> {

    final MainActivityPlayer player;

    MainPlayerSuccessListener(MainActivityPlayer player) {
        this.player = player;
    }

    @Override
    public void onResponse(String response) {
        handleMainResponse(response);
    }

    public void handleMainResponse(String response) {
        player.hideLoading();
        player.sendHandleMessage(response, 107);
    }
}
