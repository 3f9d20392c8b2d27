/*
 * Volley success callback for the race list: it parses the JSON response into an ArrayList<Race>
 * using the type from RaceListType and posts it as message 101 with arg1 1, which SetRaceActivity
 * applies to its spinner behind the placeholder row.
 */
package com.telsarix.android.tv.player.ui;

import com.android.volley.Response;
import com.telsarix.android.tv.player.bean.Race;
import com.lx.libbrary.manager.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

class SetRaceRaceListListener implements Response.Listener<String> {

    final SetRaceActivity activity;

    SetRaceRaceListListener(SetRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        parseRaceList(response);
    }

    public void parseRaceList(String response) {
        Type type = new RaceListType(this).getType();
        ArrayList<Race> list = JsonUtils.fromJsonType(response, type);
        activity.sendSerializableMessageWithArg("INTENT_DATA", list, 101, 1);
    }
}
