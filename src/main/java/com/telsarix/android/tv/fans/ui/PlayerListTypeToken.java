/*
 * Gson type token whose subclassing captures List<Player>, so getType() gives the full generic
 * type needed to parse a JSON array into players.
 */
package com.telsarix.android.tv.fans.ui;

import com.google.gson.reflect.TypeToken;
import com.telsarix.android.tv.fans.bean.Player;

import java.util.List;

class PlayerListTypeToken extends TypeToken<List<Player>> {
    final SetScopePlayersResponseListener responseListener;

    PlayerListTypeToken(final SetScopePlayersResponseListener responseListener) {
        this.responseListener = responseListener;
    }

}
