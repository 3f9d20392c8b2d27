/*
 * Holds the single text view of a bank list row. It is found by the id tv_item_name once, when the
 * holder is created, so binding can set its text without another lookup.
 */
package com.easemob.redpacketui.adapter;

import android.view.View;
import android.widget.TextView;

import com.easemob.redpacketui.R;
import android.support.v7.widget.RecyclerView;

public class BankCityViewHolder  extends RecyclerView.ViewHolder{

    public TextView itemName;

    public BankCityViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }


    private void bindViews(View view) {

        itemName = (TextView)view.findViewById(R.id.tv_item_name);
    }
}
