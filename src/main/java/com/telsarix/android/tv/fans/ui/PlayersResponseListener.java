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

    PlayersResponseListener(LiveingRoomActivity paramLiveingRoomActivity)
    {
        this.activity = paramLiveingRoomActivity;
    }

    public void onResponse(Object paramObject)
    {
        onPlayersLoaded((String)paramObject);
    }

    public void onPlayersLoaded(String paramString)
    {
        LogUtil.log("setScope=" + paramString);
        this.activity.hideLoading();
        ArrayList<Player> localArrayList = JsonUtils.fromJson2(paramString, FansLiveProfile.class).getPlayers();
        this.activity.runOnUiThread(new GroupSwitchRunnable(this, localArrayList));
    }
}
