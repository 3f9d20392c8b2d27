/*
 * Holds the loading footer of the sent records list and keeps its tv_loading_msg text view, found
 * once at construction. The holder sets no text itself.
 */
package com.easemob.redpacketui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.easemob.redpacketui.R;

public class SendLoadingViewHolder extends RecyclerView.ViewHolder {

    public TextView loadingMsg;
    public SendLoadingViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);

    }




    private void bindViews(View view) {
         loadingMsg = (TextView)view.findViewById(R.id.tv_loading_msg);


    }
}
