/*
 * Opens the live player screen for the tapped row, passing the player's user conversation and the
 * whole profile from CompetitionFragment. Long presses do nothing.
 */
package com.telsarix.android.tv.fans.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telsarix.android.tv.fans.bean.Player;
import com.telsarix.android.tv.fans.ui.LiveingPlayerActivity;
import com.marshalchen.ultimaterecyclerview.ItemTouchListenerAdapter;

class CompetitorItemClickListener implements ItemTouchListenerAdapter.RecyclerViewOnItemClickListener {
    private final CompetitionFragment fragment;

    CompetitorItemClickListener(CompetitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, View clickedView, int position) {
        // The position indexes the adapter filled from profile.getPlayers(), so each row maps to
        // one of those players.
        Player player = (Player) fragment.adapter.getItemData(position);
        LiveingPlayerActivity.start(fragment.getActivity(), player.getUserConv(), fragment.profile);
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View clickedView, int position) {
    }
}
