/*
 * Turns a red packet receipt message into a local text notice in the same conversation.
 */
package com.easemob.redpacketui.utils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 红包消息处理
 */
public class RedPacketUtil {

    /**
     * 收到红包被领取的回执：在该会话中保存一条“某人领取了你的红包”的提示消息
     */
    public static void receiveRedPacketAckMessage(EMMessage message) {
        // The notice text is the claimant's id followed by a fixed phrase, and the notice is
        // addressed to the receipt's recipient.
        EMMessage notice = EMMessage.createSendMessage(new EMTextMessageBody(message.getFrom() + "领取了你的红包"), message.getTo());
        // Marks the notice as coming from the claimant rather than from the local user.
        notice.setFrom(message.getFrom());
        notice.setChatType(message.getChatType());
        // Only saveMessage is called here, so the notice is stored through the chat manager and no
        // send call is made.
        EMClient.getInstance().chatManager().saveMessage(notice);
    }
}
