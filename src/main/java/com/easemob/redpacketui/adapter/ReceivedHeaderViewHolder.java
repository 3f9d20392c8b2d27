/*
 * Caches the views of the received records header: title line, received count, received amount,
 * best count and avatar. They are found by id once at construction.
 * ReceivedRecordAdapter.bindHeader fills them from the header record's totals and from the avatar
 * URL given to the adapter.
 */
package com.easemob.redpacketui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.redpacketui.R;

public class ReceivedHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView username;
    public TextView receivedCount;
    public TextView receivedAmount;
    public TextView bestCount;
    public ImageView avatar;

    public ReceivedHeaderViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }





    private  void  bindViews(View view){
        username = (TextView)view.findViewById(R.id.tv_username);
        receivedCount = (TextView)view.findViewById(R.id.tv_received_count);
        receivedAmount = (TextView)view.findViewById(R.id.tv_received_money_amount);
        avatar = (ImageView)view.findViewById(R.id.iv_avatar);
        bestCount = (TextView)view.findViewById(R.id.tv_best_count);
    }
}
