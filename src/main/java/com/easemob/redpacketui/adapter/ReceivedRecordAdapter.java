/*
 * Lists a user's received red packets in one RecyclerView. Each RedPacketInfo carries an itemType
 * that picks its row layout: 0 for the summary header, 1 for a record and 2 for the loading
 * footer. onCreateViewHolder and onBindViewHolder branch on the same value, so a record's itemType
 * must stay fixed while the record is in the list. The header takes its title and avatar from the
 * constructor and its numbers from the header record.
 */
package com.easemob.redpacketui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.utils.CircleTransform;
import com.easemob.redpacketui.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ReceivedRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * List order is display order. The header and footer are ordinary entries, so the caller must
     * place them.
     */
    private ArrayList<RedPacketInfo> records = new ArrayList<>();
    private String title;
    private String avatarUrl;
    private Context context;

    public ReceivedRecordAdapter(Context context, String name, String avatarUrl){
        this.context = context;
        this.avatarUrl = avatarUrl;
        // The title is built once from the name_str_format_received pattern and the given name, so
        // a new name needs a new adapter.
        this.title = String.format(this.context.getResources().getString(R.string.name_str_format_received),name );
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {

        return records.get(position).itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        //header
        if(viewType == 0){
            View  itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.rp_received_record_list_header , parent, false);
            holder = new ReceivedHeaderViewHolder(itemView);
        //item
        }else if(viewType == 1){
            View  itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.rp_received_record_list_item , parent, false);
            holder = new ReceivedItemViewHolder(itemView);
        //footer
        }else if(viewType == 2){
            View  itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.rp_record_list_footer , parent, false);
            holder = new LoadingViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType == 0){
            bindHeader((ReceivedHeaderViewHolder)holder,position);
        }else if(viewType == 1){
            bindItem ((ReceivedItemViewHolder)holder,position);
        }else if(viewType == 2){
            LoadingViewHolder viewHolder = (LoadingViewHolder)holder;
        }
    }


    private void bindHeader(ReceivedHeaderViewHolder holder, int position) {
        RedPacketInfo info = records.get(position);
        holder.username.setText(title);
        // totalMoney gets the yuan sign in front; for example, "12.50" is shown as "￥12.50".
        holder.receivedAmount.setText(String.format("￥%s",info.totalMoney));
        holder.receivedCount.setText(String.valueOf(info.totalCount));
        holder.bestCount.setText(String.valueOf(info.bestCount));
        // With no avatar URL nothing is loaded, so the image view keeps its layout drawable.
        if(!TextUtils.isEmpty(avatarUrl)) {
            Picasso.with(context).load(avatarUrl).placeholder(R.drawable.rp_avatar).
                    error(R.drawable.rp_avatar).transform(new CircleTransform()).into(holder.avatar);
        }
    }
    private void bindItem(ReceivedItemViewHolder holder, int position) {
        RedPacketInfo info = records.get(position);
        holder.time.setText(TimeUtils.formatTime(info.date));
        holder.amount.setText(String.format("%s元",info.moneyAmount));
        holder.toUser.setText(info.toNickName);
        // Only the exact value "rand" shows the icon. Both branches set visibility, so a recycled
        // row never keeps the previous row's state.
        if(info.groupMoneyType.equals("rand")){
            holder.randomIcon.setVisibility(View.VISIBLE);
        }else{
            holder.randomIcon.setVisibility(View.GONE);
        }
        holder.message.setText(info.moneyMessage);
    }

    /**
     * This notifies only the one new position at the end, while addItems redraws everything.
     */
    public void addItem(RedPacketInfo item) {
        records.add(item);
        notifyItemInserted(records.size() - 1);
    }

    public void addItems(ArrayList<RedPacketInfo> items) {
        records.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        records.remove(position);
        notifyItemRemoved(position);
    }

    public void prependItem(RedPacketInfo item) {
        records.add(0, item);
        notifyItemInserted(0);
    }



}
