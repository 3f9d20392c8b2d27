/*
 * Holds the footer row of the received records list and keeps its tv_loading_msg text view. The
 * received records adapter creates it for view type 2 but binds nothing into it.
 */
package com.easemob.redpacketui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.easemob.redpacketui.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public TextView loadingMsg;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }


    private void bindViews(View view) {

        loadingMsg = (TextView)view.findViewById(R.id.tv_loading_msg);
    }
}
