/*
 * Stand-in for the Hyphenate IM SDK (not served): an in-process chat store, called members only.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class EMGroupManager {
    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Groups live in memory only, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /** The ids of the groups the signed-in user chats in. */
    public List<String> getJoinedGroupsFromServer() throws HyphenateException {
        client.checkLoggedIn();
        // Returns group ids, where Hyphenate returns EMGroup objects.
        return client.chatManager().conversationIds(EMConversation.EMConversationType.GroupChat);
    }
}
