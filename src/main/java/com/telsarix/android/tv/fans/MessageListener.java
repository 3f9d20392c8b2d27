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

/**
 * Routes incoming chat messages to the notifier and to red-packet handling.
 */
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
            EMMessage emmessage = (EMMessage)iterator.next();
            EMLog.d("DemoHelper", "receive command message");
            // Assumes each command message carries an EMCmdMessageBody; any other body type throws
            // ClassCastException.
            String action = ((EMCmdMessageBody)emmessage.getBody()).action();
            // The red-packet acknowledgement and refresh broadcast happen only when no activity is
            // in the foreground and the action matches.
            if (!helper.easeUI.hasForegroundActivies() && action.equals("refresh_group_money_action"))
            {
                RedPacketUtil.receiveRedPacketAckMessage(emmessage);
                helper.broadcastManager.sendBroadcast(new Intent("refresh_group_money_action"));
            }
            // Every command is logged, whether handled or not.
            EMLog.d("DemoHelper", String.format("Command：action:%s,message:%s", new Object[] {
                action, emmessage.toString()
            }));
        }

    }

    /**
     * Change, delivery and read acks are ignored.
     */
    @Override
    public void onMessageChanged(EMMessage emmessage, Object obj)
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
            EMMessage emmessage = (EMMessage)iterator.next();
            EMLog.d("DemoHelper", (new StringBuilder()).append("onMessageReceived id : ").append(emmessage.getMsgId()).toString());
            // Notifications are raised only while the app has no foreground activity.
            if (!helper.easeUI.hasForegroundActivies())
            {
                helper.getNotifier().onNewMsg(emmessage);
            }
        }

    }

    MessageListener(AppDataManager appdatamanager)
    {
        helper = appdatamanager;
        receiver = null;
    }
}
