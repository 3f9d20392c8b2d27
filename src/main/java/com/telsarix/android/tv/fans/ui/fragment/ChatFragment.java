/*
 * Shows one room or group conversation in a list and sends text and recorded video into it. The
 * factory methods store the conversation id and chat type in the fragment's arguments.
 * onCreateView reads them back, opens the conversation, wires up the list, input and buttons, and
 * registers a message listener, which onDestroyView removes again. showMessages is the single
 * refresh path: it marks everything read and hands all messages to the adapter. It runs on
 * creation and on UI message 101. Every send goes through send.
 */
package com.telsarix.android.tv.fans.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.event.EventMessageSend;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.adapter.ChatMessageAdapter;
import com.telsarix.android.tv.player.ui.RecorderVideoActivity;
import com.lx.libbrary.ui.BaseFragment;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 聊天：会话中的消息(文字显示，语音、视频点击播放)，发送文字和录制的视频，
 * 每条消息发出后在 EventBus 上发 EventMessageSend；别人发来的消息到达即显示
 */
public class ChatFragment extends BaseFragment implements MediaPlayer.OnCompletionListener {

    /**
     * Request code for the recorder activity; onActivityResult checks it again.
     */
    static final int REQUEST_VIDEO = 1;
    private static final String KEY_CHAT_TYPE = "CHAT_TYPE";

    String convId;
    EMMessage.ChatType chatType;
    /**
     * Set in onCreateView and used by showMessages, so showMessages must not run before the view
     * is created.
     */
    EMConversation conversation;
    ChatMessageAdapter adapter;
    EditText input;
    /**
     * Kept in a field so onDestroyView can remove the same listener it registered.
     */
    ChatMessageListener messageListener;

    /** 赛事聊天室 */
    public static ChatFragment newChatRoom(String convId) {
        return newInstance(convId, EMMessage.ChatType.ChatRoom);
    }

    /** 运动员的群聊 */
    public static ChatFragment newGroupChat(String convId) {
        return newInstance(convId, EMMessage.ChatType.GroupChat);
    }

    /**
     * The id goes under BaseFragment's KEY_DATA key, and the type is stored as a Serializable;
     * onCreateView reads both back.
     */
    private static ChatFragment newInstance(String convId, EMMessage.ChatType chatType) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DATA, convId);
        args.putSerializable(KEY_CHAT_TYPE, chatType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convId = getArguments().getString(KEY_DATA);
        chatType = (EMMessage.ChatType) getArguments().getSerializable(KEY_CHAT_TYPE);
        // ChatRoom maps to a chat-room conversation, and any other type maps to a group
        // conversation. The last argument asks for the conversation to be created if it does not
        // exist yet.
        conversation = EMClient.getInstance().chatManager().getConversation(convId,
                chatType == EMMessage.ChatType.ChatRoom ? EMConversation.EMConversationType.ChatRoom
                        : EMConversation.EMConversationType.GroupChat, true);

        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        ListView list = (ListView) view.findViewById(R.id.list);
        adapter = new ChatMessageAdapter(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ChatItemClickListener(this));
        input = (EditText) view.findViewById(R.id.input);
        ChatClickListener clickListener = new ChatClickListener(this);
        view.findViewById(R.id.send).setOnClickListener(clickListener);
        view.findViewById(R.id.video).setOnClickListener(clickListener);

        messageListener = new ChatMessageListener(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        showMessages();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView. Without it, the client would keep a
        // listener that points at this fragment.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            // 101 triggers a refresh; any other what value is ignored.
            case 101:
                showMessages();
                break;
            default:
                break;
        }
    }

    void showMessages() {
        conversation.markAllMessagesAsRead();
        adapter.setMessages(conversation.getAllMessages());
    }

    void sendText() {
        // The input is trimmed, so whitespace-only text sends nothing and leaves the box as it is.
        // Otherwise the box is cleared before sending.
        String text = input.getText().toString().trim();
        if (text.length() > 0) {
            input.setText("");
            send(EMMessage.createTxtSendMessage(text, convId));
        }
    }

    void recordVideo() {
        startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), REQUEST_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sends only when the recorder returned OK with a video path. The thumbnail path is passed
        // as given and may be null.
        if (requestCode == REQUEST_VIDEO && resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra(RecorderVideoActivity.KEY_VIDEO_PATH) != null) {
            send(EMMessage.createVideoSendMessage(data.getStringExtra(RecorderVideoActivity.KEY_VIDEO_PATH),
                    data.getStringExtra(RecorderVideoActivity.KEY_THUMB_PATH), convId));
        }
    }

    private void send(EMMessage message) {
        // The chat type is set on every message so it matches the conversation this fragment
        // opened. The event is posted right after the sendMessage call.
        message.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(message);
        EventBus.getDefault().post(new EventMessageSend(message));
    }

    /** 视频交给能播放 video/mp4 的应用，语音在这里播放 */
    void play(EMMessage message) {
        if (message.getBody() instanceof EMVideoMessageBody) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(((EMVideoMessageBody) message.getBody()).getLocalUrl())),
                    "video/mp4");
            startActivity(intent);
        } else if (message.getBody() instanceof EMVoiceMessageBody) {
            // MediaPlayer.create returns null when the file cannot be prepared, and playback is
            // then skipped; otherwise playback starts at once.
            MediaPlayer player = MediaPlayer.create(getActivity(),
                    Uri.fromFile(new File(((EMVoiceMessageBody) message.getBody()).getLocalUrl())));
            if (player != null) {
                // No reference to the player is kept, so each player releases itself on completion
                // through onCompletion.
                player.setOnCompletionListener(this);
                player.start();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
