/*
 * Opens the live room for the tapped race, reading the Race at that position from
 * RaceListFragment's adapter. Long presses are ignored.
 */
package com.telsarix.android.tv.fans.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telsarix.android.tv.fans.bean.Race;
import com.telsarix.android.tv.fans.ui.LiveingRoomActivity;
import com.marshalchen.ultimaterecyclerview.ItemTouchListenerAdapter;

class RaceItemClickListener implements ItemTouchListenerAdapter.RecyclerViewOnItemClickListener {
    private final RaceListFragment fragment;

    RaceItemClickListener(RaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, View clickedView, int position) {
        // The cast holds because the adapter is filled only with the Race list parsed in
        // RaceListResponseListener.
        LiveingRoomActivity.start(fragment.getActivity(), (Race) fragment.adapter.getItemData(position));
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View clickedView, int position) {
    }
}
