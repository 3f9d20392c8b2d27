/*
 * Wraps a list of player locations together with two counts. The list can be replaced through
 * setLocs, while the counts are read-only.
 */
package com.telsarix.android.tv.fans.bean.wrapper;

import com.telsarix.android.tv.fans.bean.Location;
import com.lx.libbrary.model.BaseModel;

import java.util.ArrayList;

/**
 * 运动员位置列表，及赛事观众数、本组运动员数
 */
public class LocsWrapper extends BaseModel {

    private ArrayList<Location> locs;
    private int raceFans;
    private int groupPlayers;

    /**
     * Returns the stored list itself, so changes to it also change the wrapper.
     */
    public ArrayList<Location> getLocs() {
        return locs;
    }

    public void setLocs(ArrayList<Location> locs) {
        this.locs = locs;
    }

    public int getRaceFans() {
        return raceFans;
    }

    public int getGroupPlayers() {
        return groupPlayers;
    }
}
