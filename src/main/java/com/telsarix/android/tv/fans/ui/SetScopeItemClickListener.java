/*
 * Forwards taps on the players list to the adapter, using the position the RecyclerView reports
 * and logging it first; long presses are ignored. The adapter is read from the activity at each
 * tap, so replacing it on the activity takes effect for later taps.
 */
package com.telsarix.android.tv.fans.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.ItemTouchListenerAdapter;
import com.lx.libbrary.LogUtil;

//item click事件
class SetScopeItemClickListener implements ItemTouchListenerAdapter.RecyclerViewOnItemClickListener {

    private final SetScopeActivity activity;

    SetScopeItemClickListener(SetScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView parent, View clickedView, int position) {
        LogUtil.info("onItemClick -- > " + position);
        activity.adapter.onItemClick(position);
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View clickedView, int position) {

    }
}
