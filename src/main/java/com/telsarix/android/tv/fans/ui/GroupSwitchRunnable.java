/*
 * Runs on the UI thread once a group switch has loaded its players. It shows a short toast and
 * posts an ActivityForResult event on the default EventBus, with the player list as the "players"
 * extra.
 */
package com.telsarix.android.tv.fans.ui;

import android.content.Intent;
import android.widget.Toast;

import com.telsarix.android.tv.fans.event.ActivityForResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

class GroupSwitchRunnable
        implements Runnable
{
    final PlayersResponseListener owner;
    final List players;

    GroupSwitchRunnable(PlayersResponseListener owner, List players)
    {
        this.owner = owner;
        this.players = players;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, "切换组成功", Toast.LENGTH_SHORT).show();
        // The cast picks putExtra's Serializable overload. It holds because
        // PlayersResponseListener always passes an ArrayList.
        EventBus.getDefault().post(new ActivityForResult(100, 0,
                new Intent().putExtra("players", (ArrayList)players)));
    }
}
