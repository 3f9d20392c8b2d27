/*
 * Parses the race-list JSON into an ArrayList of Race and sends it to RaceListFragment as message
 * 101 under KEY_DATA.
 */
package com.telsarix.android.tv.fans.ui.fragment;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.telsarix.android.tv.fans.bean.Race;
import com.lx.libbrary.manager.JsonUtils;

import java.util.ArrayList;

class RaceListResponseListener implements Response.Listener<String> {
    private final RaceListFragment fragment;

    RaceListResponseListener(RaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // The anonymous TypeToken subclass keeps the element type at runtime, which a plain
        // ArrayList.class could not carry.
        ArrayList<Race> races = JsonUtils.fromJsonType(response, new TypeToken<ArrayList<Race>>() {}.getType());
        fragment.sendSerializableMessageWithArg(RaceListFragment.KEY_DATA, races, 101, 0);
    }
}
