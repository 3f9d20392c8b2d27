/*
 * Renders each chat message as a recycled row that shows the sender and the body text, plus a
 * thumbnail when the message is a video with a local thumbnail file.
 */
package com.telsarix.android.tv.fans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.telsarix.android.tv.R;
import com.lx.libbrary.manager.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息：发送者和内容，视频消息带缩略图
 */
public class ChatMessageAdapter extends BaseAdapter {

    private final Context context;
    private List<EMMessage> messages = new ArrayList<>();

    public ChatMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list object itself and redraws. Later changes to that list appear after the
     * next notify.
     */
    public void setMessages(List<EMMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_chat_item, parent, false);
        }
        EMMessage message = messages.get(position);
        ((TextView) convertView.findViewById(R.id.text)).setText(message.getFrom() + "：" + message.getBody());
        ImageView thumb = convertView.findViewById(R.id.thumb);
        // Only video bodies can supply a thumbnail path. Any other body, or a video whose local
        // thumbnail is null, hides the image.
        String thumbPath = message.getBody() instanceof EMVideoMessageBody
                ? ((EMVideoMessageBody) message.getBody()).getLocalThumb() : null;
        // Both branches set visibility because a recycled row may still show the thumbnail of a
        // previous message.
        if (thumbPath != null) {
            thumb.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance(context).displayImage("file://" + thumbPath, thumb);
        } else {
            thumb.setVisibility(View.GONE);
        }
        return convertView;
    }
}
