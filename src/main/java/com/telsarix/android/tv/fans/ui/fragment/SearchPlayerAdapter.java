/*
 * Reports the selected count from SetScopeActivity instead of counting its own rows, so any
 * PlayerListAdapter logic that reads getSelectedCount sees the selection across the whole
 * activity.
 */
package com.telsarix.android.tv.fans.ui.fragment;

import com.telsarix.android.tv.fans.adapter.PlayerListAdapter;
import com.telsarix.android.tv.fans.ui.SetScopeActivity;

/**
 * The found players are the list's own, and the 20/1 limits count the whole list's selection.
 */
class SearchPlayerAdapter extends PlayerListAdapter {
    private final SetScopeActivity activity;

    SearchPlayerAdapter(SetScopeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getSelectedCount() {
        return activity.getSelectedCount();
    }
}
