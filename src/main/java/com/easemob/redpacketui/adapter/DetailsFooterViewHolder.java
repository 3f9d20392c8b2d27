package com.easemob.redpacketui.adapter;

import android.view.View;

import com.easemob.redpacketui.android.support.v7.widget.RecyclerView;

/**
 * Footer with no bound views; the details adapter only casts to it.
 */
public class DetailsFooterViewHolder extends RecyclerView.ViewHolder {

    public DetailsFooterViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View view){

    }
}
