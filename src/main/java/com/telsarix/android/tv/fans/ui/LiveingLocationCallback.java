/*
 * Handles each batch of locations from LocationLoop. The raw wrapper always goes to the activity
 * first. Then, when both a live profile and a location list exist, the profile's players are
 * matched to the locations, and the resulting list is passed to updateUserLocations and then to
 * onPlayersUpdated.
 */
package com.telsarix.android.tv.fans.ui;

import com.telsarix.android.tv.fans.bean.Location;
import com.telsarix.android.tv.fans.bean.Player;
import com.telsarix.android.tv.fans.bean.wrapper.LocsWrapper;
import com.telsarix.android.tv.fans.track.LocationLoop;

import java.util.ArrayList;
import java.util.List;

class LiveingLocationCallback implements LocationLoop.OnLocaltionCallback {

    private final LiveingBaseActivity activity;

    LiveingLocationCallback(final LiveingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(LocsWrapper locsWrapper) {
        activity.onLocationsReceived(locsWrapper);
        if (activity.fansLiveProfile != null) {
            // Matching needs both a profile and a location list.
            ArrayList<Location> locations = locsWrapper.getLocs();
            if (locations != null) {
                List<Player> list = activity.matchPlayerLocations(activity.fansLiveProfile.getPlayers(), locations);
                // The matched list is cast to ArrayList, so matchPlayerLocations must return one
                // or this throws ClassCastException.
                activity.updateUserLocations((ArrayList<Player>) list);
                activity.onPlayersUpdated((ArrayList<Player>) list);
            }
        }
    }

    @Override
    public void fail() {

    }
}
