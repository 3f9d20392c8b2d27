/*
 * Stand-in for the Hyphenate IM SDK (not served): an in-process chat store, called members only.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in chat server keeps no blacklist, so it is always empty.
 */
public class EMContactManager {
    private final EMClient client;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** The users the signed-in user chats with one to one. */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        client.checkLoggedIn();
        // Hyphenate returns the server's friend list; this stub lists conversation partners
        // instead.
        return client.chatManager().conversationIds(EMConversation.EMConversationType.Chat);
    }

    public List<String> getBlackListFromServer() throws HyphenateException {
        client.checkLoggedIn();
        return new ArrayList<>();
    }
}
