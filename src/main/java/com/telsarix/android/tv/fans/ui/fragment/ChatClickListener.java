/*
 * Routes clicks from the chat's send and video buttons to the fragment. Clicks from views with any
 * other id do nothing.
 */
package com.telsarix.android.tv.fans.ui.fragment;

import android.view.View;

import com.telsarix.android.tv.R;

/**
 * 发送按钮发文字，视频按钮去录像
 */
class ChatClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    ChatClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send) {
            fragment.sendText();
        } else if (v.getId() == R.id.video) {
            fragment.recordVideo();
        }
    }
}
