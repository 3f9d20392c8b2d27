/*
 * Pull-to-refresh reloads the current group's players from the start; clearing loadingMore first
 * makes the reply replace the list rather than extend it.
 */
package com.telsarix.android.tv.fans.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class SetScopeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final SetScopeActivity activity;

    SetScopeRefreshListener(SetScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadingMore = false;
        activity.loadPlayers(activity.group.getGroupId());
    }
}
