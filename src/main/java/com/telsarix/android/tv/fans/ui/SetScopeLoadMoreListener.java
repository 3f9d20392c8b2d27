/*
 * Loads the next page of players for the activity's current group when the list scrolls to its
 * end.
 */
package com.telsarix.android.tv.fans.ui;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

class SetScopeLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {

    private final SetScopeActivity activity;

    SetScopeLoadMoreListener(SetScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The flag is set before the request, so the players response listener treats the reply as
        // an added page instead of a replacement.
        activity.loadingMore = true;
        activity.loadPlayers(activity.group.getGroupId());
    }
}
