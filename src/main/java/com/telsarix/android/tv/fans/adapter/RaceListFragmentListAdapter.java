/*
 * RecyclerView adapter showing Race rows, each with a picture, a name and a start time.
 * onCreateViewHolder inflates a row and binds its views into RaceItemViewHolder. onBindViewHolder
 * casts the inherited item at that position to Race, copies its fields in and loads the picture
 * through ImageLoaderHelper. Rows are made clickable, but no click listener is attached here.
 */
package com.telsarix.android.tv.fans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.bean.Race;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.display.adapter.BaseRecyclerAdapter;
import com.lx.libbrary.manager.ImageLoaderHelper;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

public class RaceListFragmentListAdapter extends BaseRecyclerAdapter {


    public RaceListFragmentListAdapter(Context c) {
        super(c);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.race_fragment_item, parent, false);
        RaceItemViewHolder vh = new RaceItemViewHolder(this, v, true);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setClickable(true);
        // Every element of items must be a Race; anything else throws ClassCastException here.
        Race item = (Race) items.get(position);
        RaceItemViewHolder vh = (RaceItemViewHolder) holder;

        // A null race leaves the holder showing whatever it was last bound to.
        if (item != null) {
            ImageLoaderHelper.getInstance(context).displayImage(item.getRacePic(), vh.racePic);
            vh.raceName.setText(item.getRaceName());
            // The start time is shown as the model returns it, with no formatting.
            vh.time.setText(item.getRaceStartTime());
        }
    }

    /**
     * The same -1 for all positions and a null header holder mean no headers come from this
     * adapter.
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

    public static class RaceItemViewHolder extends UltimateRecyclerviewViewHolder {
        final RaceListFragmentListAdapter adapter;

        @Bind(R.id.racePic)
        ImageView racePic;

        @Bind(R.id.raceName)
        TextView raceName;

        @Bind(R.id.time)
        TextView time;

        public RaceItemViewHolder(RaceListFragmentListAdapter adapter, View view, boolean isItem) {
            super(view);
            this.adapter = adapter;
            // With isItem false the view fields stay null and onBindViewHolder would fail on them;
            // onCreateViewHolder always passes true.
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

    }


}
