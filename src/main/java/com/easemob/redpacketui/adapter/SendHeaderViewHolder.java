/*
 * Caches the header views of the sent records list: title line, sent count, sent amount and
 * avatar. Each is found by id once in the constructor. The holder only holds these views; filling
 * them is left to the adapter that creates it.
 */
package com.easemob.redpacketui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.redpacketui.R;

public class SendHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView username;
    public TextView sendCount;
    public TextView sendAmount;
    public ImageView avatar;

    public SendHeaderViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);

    }




    private void bindViews(View view) {

        username = (TextView)view.findViewById(R.id.tv_username);
        sendCount = (TextView)view.findViewById(R.id.tv_send_money_count);
        sendAmount = (TextView)view.findViewById(R.id.tv_send_money_amount);
        avatar = (ImageView)view.findViewById(R.id.iv_avatar);
    }
}
