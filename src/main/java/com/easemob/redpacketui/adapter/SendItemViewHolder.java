/*
 * Caches the views of one sent red packet row: money type, dealer name, time, amount and status.
 * All five are found by id once at construction, and their text is left to the adapter that
 * creates the holder.
 */
package com.easemob.redpacketui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.easemob.redpacketui.R;

public class SendItemViewHolder extends RecyclerView.ViewHolder {

    public TextView moneyType;
    public TextView dealerName;
    public TextView time;
    public TextView amount;
    public TextView status;
    public SendItemViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);

    }


    private void bindViews(View view) {
        moneyType = (TextView)view.findViewById(R.id.tv_money_type);
        amount = (TextView)view.findViewById(R.id.tv_item_money_amount);
        time = (TextView)view.findViewById(R.id.tv_time);
        status = (TextView)view.findViewById(R.id.tv_item_status);
        dealerName = (TextView)view.findViewById(R.id.tv_dealer_name);
    }
}
