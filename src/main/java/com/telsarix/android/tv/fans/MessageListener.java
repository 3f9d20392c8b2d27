/*
 * Receives incoming chat messages. It shows notifications and handles one command action, but only
 * while the app has no foreground activity. Commands with the red packet refresh action are
 * acknowledged and rebroadcast locally with the same action string. Other commands are only
 * logged, and all other callbacks do nothing.
 */
package com.telsarix.android.tv.fans;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.easemob.redpacketui.utils.RedPacketUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;

import java.util.Iterator;
import java.util.List;

class MessageListener
    implements EMMessageListener
{

    final  AppDataManager helper;
    private BroadcastReceiver receiver;

    @Override
    public void onCmdMessageReceived(List<EMMessage> list)
    {
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            EMMessage message = (EMMessage)iterator.next();
            EMLog.d("DemoHelper", "receive command message");
            String action = ((EMCmdMessageBody)message.getBody()).action();
            // Both conditions must hold. For example, a refresh command that arrives while an
            // activity is in the foreground is only logged, and neither the acknowledgement nor
            // the broadcast happens.
            if (!helper.easeUI.hasForegroundActivies() && action.equals("refresh_group_money_action"))
            {
                RedPacketUtil.receiveRedPacketAckMessage(message);
                // The local broadcast reuses the command's action string as the intent action, so
                // receivers register for that same string.
                helper.broadcastManager.sendBroadcast(new Intent("refresh_group_money_action"));
            }
            // Every command is logged whether or not it was handled above.
            EMLog.d("DemoHelper", String.format("Command：action:%s,message:%s", action, message.toString()));
        }

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change)
    {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> list)
    {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> list)
    {
    }

    @Override
    public void onMessageReceived(List<EMMessage> list)
    {
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            EMMessage message = (EMMessage)iterator.next();
            EMLog.d("DemoHelper", "onMessageReceived id : " + message.getMsgId());
            // While an activity is in the foreground, no notification is raised here.
            if (!helper.easeUI.hasForegroundActivies())
            {
                helper.getNotifier().onNewMsg(message);
            }
        }

    }

    MessageListener(AppDataManager helper)
    {
        this.helper = helper;
        receiver = null;
    }
}
