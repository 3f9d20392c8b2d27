/*
 * Carries a SetRaceRaceListListener alongside the ArrayList<Race> type token; the constructor only
 * stores it.
 */
package com.telsarix.android.tv.player.ui;

import com.google.gson.reflect.TypeToken;
import com.telsarix.android.tv.player.bean.Race;

import java.util.ArrayList;

/**
 * Subclassing TypeToken lets Gson read the generic ArrayList<Race> type at runtime.
 */
class RaceListType extends TypeToken<ArrayList<Race>> {
    final SetRaceRaceListListener listener;

    RaceListType(final SetRaceRaceListListener listener) {
        this.listener = listener;
    }
}
