/*
 * Wraps the record footer row of the details list. It looks up no views, so the adapter binds
 * nothing into it.
 */
package com.easemob.redpacketui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecordFooterViewHolder extends RecyclerView.ViewHolder {

    public RecordFooterViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {


    }
}
