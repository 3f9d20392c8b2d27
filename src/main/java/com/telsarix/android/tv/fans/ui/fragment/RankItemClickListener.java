/*
 * Forwards a tapped ranking row's Player to selectPlayer on the hosting activity. Long presses are
 * ignored.
 */
package com.telsarix.android.tv.fans.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telsarix.android.tv.fans.bean.Player;
import com.telsarix.android.tv.fans.ui.LiveingBaseActivity;
import com.marshalchen.ultimaterecyclerview.ItemTouchListenerAdapter;

class RankItemClickListener implements ItemTouchListenerAdapter.RecyclerViewOnItemClickListener {
    private final PlayersFragment fragment;

    RankItemClickListener(PlayersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host activity must be a LiveingBaseActivity, or the cast throws ClassCastException on
     * tap.
     */
    @Override
    public void onItemClick(RecyclerView parent, View clickedView, int position) {
        ((LiveingBaseActivity) fragment.getActivity()).selectPlayer((Player) fragment.adapter.getItemData(position));
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View clickedView, int position) {
    }
}
