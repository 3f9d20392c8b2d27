/*
 * Handles a successful scope update. It hides the loading indicator, parses the reply as a
 * FansLiveProfile, and posts the profile's players to the UI thread in SetScopeSuccessRunnable,
 * which confirms the update and publishes the players.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.bean.FansLiveProfile;
import com.telsarix.android.tv.fans.bean.Player;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.manager.JsonUtils;

import java.util.ArrayList;

/**
 * 设置参赛对象
 */
class SetScopeResponseListener implements Response.Listener {

    /**
     * Package-private so SetScopeSuccessRunnable can reach the activity for its toast.
     */
    final SetScopeActivity activity;

    SetScopeResponseListener(SetScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleSetScopeResponse((String) response);
    }

    public void handleSetScopeResponse(String response) {
        LogUtil.info("setScope=" + response);
        activity.hideLoading();
        ArrayList<Player> players = JsonUtils.fromJson2(response, FansLiveProfile.class).getPlayers();
        activity.runOnUiThread(new SetScopeSuccessRunnable(this, players));
    }

}
