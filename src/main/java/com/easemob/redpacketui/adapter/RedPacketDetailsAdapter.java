/*
 * Shows one red packet's details in a RecyclerView: a header with the sender, greeting, own share
 * and overall status, then one row per receiver, then a footer. Each RedPacketInfo's itemType
 * picks the layout (0 header, 1 receiver row, 2 record footer, 3 details footer), and creation and
 * binding branch on that same value. The type string from the constructor decides whether the
 * status text is worded for the sender ("SEND") or for a receiver. Callers supply rows in display
 * order through the add, prepend and remove methods.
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

public class RedPacketDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<RedPacketInfo> details = new ArrayList<>();
    /**
     * This is compared with equals("SEND"), which is case-sensitive, so any other value, including
     * "send", gets the receiver wording.
     */
    private String type;
    private Context context;
    public RedPacketDetailsAdapter(Context context,String type){
        this.context = context;
        this.type = type;
    }
    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public int getItemViewType(int position) {

        return details.get(position).itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        //header
        if(viewType == 0){
            View  itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.rp_details_list_header , parent, false);
            holder = new DetailsHeaderViewHolder(itemView);
        //item
        }else if(viewType == 1){
            View  itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.rp_details_list_item , parent, false);
            holder = new DetailsItemViewHolder(itemView);
        //footer record
        }else if(viewType == 2){
            View  itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.rp_record_list_footer , parent, false);
            holder = new RecordFooterViewHolder(itemView);
        //footer details
        }else if(viewType == 3){
            View  itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.rp_details_list_footer , parent, false);
            holder = new DetailsFooterViewHolder(itemView);
        }
        // Any viewType outside 0 to 3 yields a null holder, so itemType must stay within those
        // values.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType == 0){
            bindHeader((DetailsHeaderViewHolder)holder,position);
        }else if(viewType == 1){
            bindItem ((DetailsItemViewHolder)holder,position);
        }else if(viewType == 2){
           RecordFooterViewHolder viewHolder = (RecordFooterViewHolder)holder;
        }else if(viewType == 3){
           DetailsFooterViewHolder viewHolder = (DetailsFooterViewHolder)holder;
        }
    }


    private void bindHeader(DetailsHeaderViewHolder holder, int position) {
        RedPacketInfo info = details.get(position);
        //发送人名
        String name = String.format(context.getString(R.string.money_username_format), info.fromNickName);
        holder.senderName.setText(name);
        //留言
        holder.greeting.setText(info.moneyGreeting);
        //领取的红包金额
        if(TextUtils.isEmpty(info.myAmount)){
            holder.amount.setVisibility(View.GONE);
            holder.useInfo.setVisibility(View.GONE);
        }else {
            holder.amount.setVisibility(View.VISIBLE);
            holder.amount.setText(String.format("￥%s", info.myAmount));
            holder.useInfo.setVisibility(View.VISIBLE);
        }
        //是否显示随机包的icon
        if(info.groupMoneyType.equals("rand")){
            holder.randomIcon.setVisibility(View.VISIBLE);
        }else{
            holder.randomIcon.setVisibility(View.GONE);
        }
        //红包状态
        String status = "";
        // The sender wording fills in the taken count, total count, taken money and packet amount,
        // for example 3 of 5 taken and 6.00 of 10.00. Receivers see only the two counts.
        if(info.status == 0) {
            //可以领取
            status = type.equals("SEND")? String.format(context.getString(R.string.group_money_available_sender),info.takenCount,info.totalCount,info.takenMoney,info.moneyAmount):
                    String.format(context.getString(R.string.group_money_available_receiver),info.takenCount,info.totalCount);
        }
        else if(info.status==1 ){
            //已经领完
            if(info.groupMoneyType.equals("rand")){
                // The rand strings add timeLength after the counts. The other strings use only the
                // total count, plus the amount for the sender.
                status = type.equals("SEND") ? String.format(context.getString(R.string.group_money_unavailable_rand_sender),info.totalCount, info.moneyAmount,info.timeLength) :
                        String.format(context.getString(R.string.group_money_unavailable_rand_receiver), info.totalCount,info.timeLength);
            }else{
                status = type.equals("SEND") ? String.format(context.getString(R.string.group_money_unavailable_avg_sender), info.totalCount, info.moneyAmount) :
                        String.format(context.getString(R.string.group_money_unavailable_avg_receiver), info.totalCount);
            }
        }
        else if(info.status == -1){
            //已经过期
            status = String.format(context.getString(R.string.group_money_expired),info.takenCount,info.moneyAmount);
        }
        holder.status.setText(status);
        //头像
        if(!TextUtils.isEmpty(info.fromAvatarUrl))
        {
            Picasso.with(context).load(info.fromAvatarUrl).placeholder(R.drawable.rp_avatar).
                    error(R.drawable.rp_avatar).transform(new CircleTransform()).into(holder.avatar);
        }

    }

    private void bindItem(DetailsItemViewHolder holder, int position) {
        RedPacketInfo info = details.get(position);
        //领取人
        holder.toUser.setText(info.toNickName);
        //领取金额
        holder.amount.setText(String.format(context.getString(R.string.money_detail_money_unit), info.moneyAmount));
        holder.time.setText(TimeUtils.formatTime(info.date));
        if(!TextUtils.isEmpty(info.toAvatarUrl)) {
            Picasso.with(context).load(info.toAvatarUrl).placeholder(R.drawable.rp_avatar).
                    error(R.drawable.rp_avatar).transform(new CircleTransform()).into(holder.avatar);
        }
        // Only rand packets mark a best share: isBest shows the icon, and otherwise it is hidden.
        if(info.groupMoneyType.equals("rand")){
            if(info.isBest){
                holder.bestIcon.setVisibility(View.VISIBLE);
            }else{
                holder.bestIcon.setVisibility(View.GONE);
            }
        }

    }


    /**
     * This adds at the end and notifies only that position; addItems instead redraws the whole
     * list.
     */
    public void addItem(RedPacketInfo item) {
        details.add(item);
        notifyItemInserted(details.size() - 1);
    }

    public void addItems(ArrayList<RedPacketInfo> items) {
        details.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        details.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Inserting at 0 puts the row above everything, including any header already in the list.
     */
    public void prependItem(RedPacketInfo item) {
        details.add(0, item);
        notifyItemInserted(0);
    }

}
