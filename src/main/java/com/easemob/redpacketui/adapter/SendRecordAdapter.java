/*
 * Shows the user's sent red-packet records in a RecyclerView. Each row's view type is its
 * RedPacketInfo's itemType: type 0 becomes the header with the user's name, avatar, count and
 * total, and any other value becomes a record row. Rows arrive only through addItems, which
 * appends them and redraws the whole list; RPRecordActivity puts the header entry first.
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

/**
 * Sent records list; itemType 0 header (count and sum), 1 record.
 */
public class SendRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<RedPacketInfo> records = new ArrayList<>();
    private String title;
    private String avatarUrl;
    private Context context;

    public SendRecordAdapter(Context context, String name, String avatarUrl) {
        this.context = context;
        this.avatarUrl = avatarUrl;
        // The title is formatted once from the name with the sent-name format string; the avatar
        // URL is kept for binding the header.
        this.title = String.format(context.getString(R.string.name_str_format_sent), name);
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
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any viewType other than 0 gets a record holder, so the holder type always matches the
        // cast in onBindViewHolder.
        if (viewType == 0) {
            return new SendHeaderViewHolder(inflater.inflate(R.layout.rp_send_record_list_header, parent, false));
        }
        return new SendItemViewHolder(inflater.inflate(R.layout.rp_send_record_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RedPacketInfo info = records.get(position);
        if (info.itemType == 0) {
            SendHeaderViewHolder header = (SendHeaderViewHolder) holder;
            header.username.setText(title);
            header.sendCount.setText(String.valueOf(info.totalCount));
            header.sendAmount.setText(String.format("￥%s", info.totalMoney));
            // With no avatar URL, Picasso is skipped and the avatar keeps what the layout shows; a
            // failed load falls back to rp_avatar.
            if (!TextUtils.isEmpty(avatarUrl)) {
                Picasso.with(context).load(avatarUrl).placeholder(R.drawable.rp_avatar).
                        error(R.drawable.rp_avatar).transform(new CircleTransform()).into(header.avatar);
            }
        } else {
            SendItemViewHolder item = (SendItemViewHolder) holder;
            // Only the exact value "rand" picks the random-amount label; anything else, null
            // included, shows the common label.
            item.moneyType.setText("rand".equals(info.groupMoneyType) ? R.string.money_type_rand : R.string.money_type_common);
            item.dealerName.setText(info.toNickName);
            item.time.setText(TimeUtils.formatTime(info.date));
            item.amount.setText(String.format("%s元", info.moneyAmount));
            // The status format receives the taken count first and then the total, for example 3
            // and 5.
            item.status.setText(String.format(context.getString(R.string.send_money_status), info.takenCount, info.totalCount));
        }
    }

    public void addItems(ArrayList<RedPacketInfo> items) {
        records.addAll(items);
        notifyDataSetChanged();
    }
}
