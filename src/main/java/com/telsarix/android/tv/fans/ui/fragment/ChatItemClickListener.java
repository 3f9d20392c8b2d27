/*
 * Turns a tap on a chat row into playback: the row's position is looked up in ChatFragment's
 * adapter and that EMMessage is handed to ChatFragment.play.
 */
package com.telsarix.android.tv.fans.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMMessage;

class ChatItemClickListener implements AdapterView.OnItemClickListener {
    private final ChatFragment fragment;

    ChatItemClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.play((EMMessage) fragment.adapter.getItem(position));
    }
}
