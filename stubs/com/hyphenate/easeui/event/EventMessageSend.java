/*
 * Stand-in for the EaseUI library of the Hyphenate IM SDK (not served): called members only.
 */
package com.hyphenate.easeui.event;

import com.hyphenate.chat.EMMessage;

/** Posted on EventBus after a chat screen has sent a message. */
public class EventMessageSend {
    private final EMMessage message;

    public EventMessageSend(EMMessage message) {
        this.message = message;
    }

    public EMMessage getMessage() {
        return message;
    }
}
