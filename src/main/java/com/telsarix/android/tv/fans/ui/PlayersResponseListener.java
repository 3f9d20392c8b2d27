/*
 * Handles the player list returned after a group switch. It logs the raw body, hides the loading
 * view and parses the body as FansLiveProfile. It then hands the players to a GroupSwitchRunnable
 * posted on the UI thread.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.bean.FansLiveProfile;
import com.telsarix.android.tv.fans.bean.Player;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.manager.JsonUtils;

import java.util.ArrayList;

class PlayersResponseListener
        implements Response.Listener
{
    final LiveingRoomActivity activity;

    PlayersResponseListener(LiveingRoomActivity activity)
    {
        this.activity = activity;
    }

    public void onResponse(Object response)
    {
        onPlayersLoaded((String)response);
    }

    public void onPlayersLoaded(String response)
    {
        LogUtil.log("setScope=" + response);
        this.activity.hideLoading();
        ArrayList<Player> players = JsonUtils.fromJson2(response, FansLiveProfile.class).getPlayers();
        // The toast and the EventBus post happen inside GroupSwitchRunnable, which runOnUiThread
        // executes on the main thread.
        this.activity.runOnUiThread(new GroupSwitchRunnable(this, players));
    }
}
