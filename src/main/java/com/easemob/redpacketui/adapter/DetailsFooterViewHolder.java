/*
 * Wraps the footer row of the red packet details list. It looks up no views, so nothing is bound
 * into it.
 */
package com.easemob.redpacketui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DetailsFooterViewHolder extends RecyclerView.ViewHolder {

    public DetailsFooterViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View view){

    }
}
