/*
 * Parses the player list returned for a group and hands it to SetScopeActivity as message 101
 * under KEY_DATA. Volley delivers the body as an Object, which onResponse casts to String, and
 * PlayerListTypeToken supplies the List<Player> type for parsing.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.bean.Player;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.manager.JsonUtils;

import java.util.ArrayList;
import java.util.List;

class SetScopePlayersResponseListener implements Response.Listener {

    private final SetScopeActivity activity;

    SetScopePlayersResponseListener(SetScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handlePlayersResponse((String) response);
    }

    public void handlePlayersResponse(String response) {
        LogUtil.info("getPlayers=" + response);
        final List<Player> list = JsonUtils.fromJsonType(response, new PlayerListTypeToken(this).getType());
        // loadingMore decides whether the result is appended or replaces the list
        if (!activity.loadingMore) {
            // A refresh sends the list with arg SUCCESS_CODE and a load-more page sends it with
            // ERROR_CODE, so the two cases differ only in that arg.
            activity.sendSerializableMessageWithArg(SetScopeActivity.KEY_DATA, (ArrayList) list, 101, SetScopeActivity.SUCCESS_CODE);
        } else {
            activity.sendSerializableMessageWithArg(SetScopeActivity.KEY_DATA, (ArrayList) list, 101, SetScopeActivity.ERROR_CODE);
        }
    }

}
