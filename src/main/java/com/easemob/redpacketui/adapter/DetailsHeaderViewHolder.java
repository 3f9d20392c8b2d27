/*
 * Caches the views of the details list header, each looked up once by id in bindViews. The details
 * adapter then fills the sender name, greeting, status text, amount, usage note, avatar and random
 * icon directly. Every field is assigned during construction, before any binding.
 */
package com.easemob.redpacketui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.redpacketui.R;

public class DetailsHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView senderName,greeting,status,amount,useInfo;
    public ImageView avatar,randomIcon;
    public DetailsHeaderViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View view){
        senderName = (TextView) view.findViewById(R.id.tv_money_sender);
        greeting = (TextView) view.findViewById(R.id.tv_greeting);
        status = (TextView) view.findViewById(R.id.tv_money_status);
        amount = (TextView) view.findViewById(R.id.tv_money_amount);
        avatar = (ImageView)view.findViewById(R.id.iv_avatar);
        useInfo = (TextView)view.findViewById(R.id.tv_money_use);
        randomIcon = (ImageView)view.findViewById(R.id.iv_group_random);
    }
}
