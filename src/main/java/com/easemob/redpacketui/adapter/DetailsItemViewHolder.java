/*
 * Caches the views of one receiver row in the details list: avatar, receiver name, time, amount
 * and best icon. They are looked up once in the constructor, so the adapter can set them on each
 * rebind without searching the layout again.
 */
package com.easemob.redpacketui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.redpacketui.R;

public class DetailsItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView avatar;
    public TextView  toUser;
    public TextView  time;
    public TextView  amount;
    public TextView  bestIcon;

    public DetailsItemViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View view){
        avatar = (ImageView) view.findViewById(R.id.iv_item_avatar_icon);
        toUser = (TextView)view.findViewById(R.id.tv_money_to_user);
        time = (TextView)view.findViewById(R.id.tv_time);
        amount = (TextView)view.findViewById(R.id.tv_item_money_amount);
        bestIcon = (TextView)view.findViewById(R.id.tv_best_icon);
    }
}
