/*
 * RecyclerView adapter listing players as a ranking, each row showing avatar, name, bib, a rank
 * number and distance. The rank is the row position plus one, so items must already be sorted;
 * players whose location is marked finished show a finished label and a dash instead. Distance is
 * the Location value divided by 1000, shown with two decimals.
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
import com.telsarix.android.tv.fans.bean.Location;
import com.telsarix.android.tv.fans.bean.Player;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.display.adapter.BaseRecyclerAdapter;
import com.lx.libbrary.manager.ImageLoaderHelper;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.text.DecimalFormat;

public class RackListAdapter extends BaseRecyclerAdapter {

    public RackListAdapter(Context c) {
        super(c);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rack_item, parent, false);
        RaceItemViewHolder vh = new RaceItemViewHolder(this, v, true);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setClickable(true);
        Player item = (Player) items.get(position);
        RaceItemViewHolder vh = (RaceItemViewHolder) holder;
        if (item != null) {
            ImageLoaderHelper.getInstance(context).displayImage(item.getUserThumb(), vh.thumb);
            vh.name.setText(item.getUserName());

            // getLocation() must be non-null for every player, or this line throws.
            if(item.getLocation().getFin() == Location.FIN_FINISHED){
                vh.finished.setVisibility(View.VISIBLE);
                vh.rack.setText("-");
            } else {
                vh.finished.setVisibility(View.GONE);
                // Example: the third row (position 2) shows 3, even if earlier rows are finished
                // and show a dash.
                vh.rack.setText((position + 1) + "");
            }

            vh.bib.setText(item.getUserBib() + "");
            float distance = item.getLocation().getDis() / 1000; //1.如果距离是负值，显示0,2.以公里(km)为单位，保留两位小数
            // Zero and negative distances both display as a plain 0.
            if(distance <= 0){
                vh.dis.setText("0");
            } else if(distance < 1) {
                // DecimalFormat "#.00" drops the leading zero, so 0.5 would become ".50"; the
                // prefix turns it into 0.50.
                vh.dis.setText("0" + new DecimalFormat("#.00").format(distance));
            }else{
                // Example: a distance of 12.3 shows as 12.30, and 1 shows as 1.00.
                vh.dis.setText(new DecimalFormat("#.00").format(distance));
            }
        }
    }

    /**
     * A constant -1 and a null header holder mean this adapter supplies no headers.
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
        final RackListAdapter adapter;

        @Bind(R.id.thumb)
        ImageView thumb;

        @Bind(R.id.rack)
        TextView rack;

        @Bind(R.id.finished)
        TextView finished;

        @Bind(R.id.bib)
        TextView bib;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.dis)
        TextView dis;

        @Bind(R.id.state)
        ImageView state;

        public RaceItemViewHolder(RackListAdapter adapter, View view, boolean isItem) {
            super(view);
            this.adapter = adapter;
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

    }


}
