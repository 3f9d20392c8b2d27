/*
 * Caches the views of one received red packet row: receiver name, amount, time, message, avatar
 * and random icon. ReceivedRecordAdapter.bindItem sets all of these except the avatar. It sets the
 * random icon to visible or gone on every bind, so a recycled row does not keep its old state.
 */
package com.easemob.redpacketui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.redpacketui.R;

public class ReceivedItemViewHolder extends RecyclerView.ViewHolder {

    public TextView toUser;
    public TextView time;
    public TextView amount;
    public TextView message;
    public ImageView avatarIcon;
    public ImageView randomIcon;

    public  ReceivedItemViewHolder(View itemView){
        super(itemView);
        bindViews(itemView);
    }



    private void bindViews(View view){
        toUser = (TextView)view.findViewById(R.id.tv_money_to_user);
        amount = (TextView)view.findViewById(R.id.tv_item_money_amount);
        time = (TextView)view.findViewById(R.id.tv_time);
        message = (TextView)view.findViewById(R.id.tv_item_money_msg);
        avatarIcon = (ImageView)view.findViewById(R.id.iv_record_avatar_icon);
        randomIcon =(ImageView)view.findViewById(R.id.iv_random_icon);
    }
}
