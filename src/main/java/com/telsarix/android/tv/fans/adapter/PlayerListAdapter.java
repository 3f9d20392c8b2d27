/*
 * RecyclerView adapter that shows Player rows with avatar, name, bib, rank and a selection
 * checkbox, and lets taps toggle selection. onCreateViewHolder inflates and binds a
 * RaceItemViewHolder, and onBindViewHolder fills it through bindItem and attaches a fresh
 * PlayerClickListener, which flips the player's flag and refreshes the list. Selection lives on
 * the Player objects in the inherited items list and is read back from there.
 */
package com.telsarix.android.tv.fans.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.bean.Player;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.display.adapter.BaseRecyclerAdapter;
import com.lx.libbrary.manager.ImageLoaderHelper;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlayerListAdapter extends BaseRecyclerAdapter {


    public PlayerListAdapter(Context c) {
        super(c);
    }

    /**
     * Builds a new list on each call by scanning items in order and keeping the selected players;
     * the result is empty when none are selected. Every element is treated as a Player.
     */
    public List<Player> getSelectedPlayers() {
        List<Player> originList = items;
        List<Player> result = new ArrayList<>();
        for (Player player : originList) {
            if (player.isSelected()) {
                result.add(player);
            }
        }

        return result;
    }

    /**
     * Costs a full scan of items per call, and PlayerClickListener calls it on every tap.
     */
    public int getSelectedCount() {
        return getSelectedPlayers().size();
    }

    /**
     * Remembers the tapped row; PlayerClickListener on the row's view toggles its selection.
     */
    public void onItemClick(int position) {
        selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_player_item, parent, false);
        // Passing true makes the holder bind its annotated view fields, which bindItem relies on.
        RaceItemViewHolder vh = new RaceItemViewHolder(this, v, true);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setClickable(true);
        Player item = (Player) items.get(position);
        bindItem(item, holder, position);
        // A new listener on each bind ties the row to the Player now at this position, so a
        // recycled row toggles the right player.
        holder.itemView.setOnClickListener(new PlayerClickListener(this, item));
    }

    /**
     * Every position gets the same -1 and no header holder is built, so this adapter supplies no
     * headers of its own.
     */
    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.log("onBindHeaderViewHolder");
    }

    /**
     * A null item skips all updates, leaving whatever the holder showed before.
     */
    public void bindItem(Player item, RecyclerView.ViewHolder holder, int position) {
        RaceItemViewHolder vh = (RaceItemViewHolder) holder;
        if (item != null) {
            ImageLoaderHelper.getInstance(context).displayImage(item.getUserThumb(), vh.thumb);
            vh.name.setText(item.getUserName());
            // Appending an empty string turns the bib and rank values into text, which avoids
            // setText's resource-ID overload if they are ints.
            vh.bib.setText(item.getUserBib() + "");
            vh.rack.setText(item.getRank() + "");

            if (item.isSelected()) {
                vh.checkbox.setChecked(true);
            } else {
                vh.checkbox.setChecked(false);
            }
        }
    }

    public static class RaceItemViewHolder extends UltimateRecyclerviewViewHolder {
        final PlayerListAdapter adapter;

        @Bind(R.id.thumb)
        ImageView thumb;

        @Bind(R.id.state)
        ImageView state;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.bib)
        TextView bib;

        @Bind(R.id.rack)
        TextView rack;

        @Bind(R.id.checkbox)
        AppCompatCheckBox checkbox;

        public RaceItemViewHolder(PlayerListAdapter adapter, View view, boolean isItem) {
            super(view);
            this.adapter = adapter;
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

    }


}
