/*
 * Stand-in for the Hyphenate IM SDK (not served): an in-process chat store, called members only.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Conversations live in memory only, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** Stores the message in its conversation without telling the listeners. */
    public void saveMessage(EMMessage message) {
        getConversation(conversationIdOf(message), conversationTypeOf(message), true).appendMessage(message);
    }

    /** Stores the message (a file body gets its remote URL), then delivers it to the registered message listeners. */
    public void sendMessage(EMMessage message) {
        if (message.getBody() instanceof EMFileMessageBody) {
            ((EMFileMessageBody) message.getBody()).upload();
        }
        saveMessage(message);
        List<EMMessage> delivered = Collections.singletonList(message);
        // The sender's own listeners get the message here, whereas Hyphenate's sendMessage sends
        // it to the server and fires onMessageReceived only on the receiving side.
        for (EMMessageListener listener : listeners) {
            if (message.getBody() instanceof EMCmdMessageBody) {
                listener.onCmdMessageReceived(delivered);
            } else {
                listener.onMessageReceived(delivered);
            }
        }
    }

    synchronized List<String> conversationIds(EMConversation.EMConversationType type) {
        List<String> ids = new ArrayList<>();
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getType() == type) {
                ids.add(conversation.conversationId());
            }
        }
        return ids;
    }

    private String conversationIdOf(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.Chat && message.getTo().equals(client.getCurrentUser())) {
            return message.getFrom();
        }
        return message.getTo();
    }

    private static EMConversation.EMConversationType conversationTypeOf(EMMessage message) {
        switch (message.getChatType()) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }
}
