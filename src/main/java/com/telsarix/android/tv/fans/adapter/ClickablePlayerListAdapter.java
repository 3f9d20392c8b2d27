/*
 * Player list that reuses PlayerListAdapter's holders and bindItem and marks each row clickable,
 * but binds rows without attaching the PlayerClickListener that the parent adapter installs.
 */
package com.telsarix.android.tv.fans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.telsarix.android.tv.fans.bean.Player;

public class ClickablePlayerListAdapter extends PlayerListAdapter {

    public ClickablePlayerListAdapter(Context c) {
        super(c);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setClickable(true);
        Player item = (Player) items.get(position);
        bindItem(item, holder, position);
    }


}
