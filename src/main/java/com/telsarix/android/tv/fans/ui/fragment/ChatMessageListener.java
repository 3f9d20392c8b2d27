/*
 * Watches incoming chat messages and asks ChatFragment to refresh when any message in a batch is
 * addressed to the fragment's conversation. All other callbacks are ignored.
 */
package com.telsarix.android.tv.fans.ui.fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 本会话有新消息(别人发来的或自己发出的)时通知界面刷新；回调可能在任意线程
 */
class ChatMessageListener implements EMMessageListener {
    private final ChatFragment fragment;

    ChatMessageListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Only the recipient id is matched, so one hit is enough: code 101 with the
            // conversation id is sent once per batch, and the loop stops no matter how many
            // messages match.
            if (fragment.convId.equals(message.getTo())) {
                fragment.sendStringMessage(ChatFragment.KEY_DATA, fragment.convId, 101);
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
