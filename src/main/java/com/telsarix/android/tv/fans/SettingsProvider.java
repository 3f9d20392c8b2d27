/*
 * Answers EaseUI's questions about notification, sound, vibration and speaker by reading the
 * helper's settings model. Only the notification check looks at the message itself; the others
 * return the global setting.
 */
package com.telsarix.android.tv.fans;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.List;

class SettingsProvider
    implements EaseUI.EaseSettingsProvider
{

    final  AppDataManager helper;

    @Override
    public boolean isMsgNotifyAllowed(EMMessage message)
    {
        boolean flag = true;
        // With no message there is nothing to filter, so the global notification switch decides
        // alone.
        if (message == null)
        {
            flag = helper.settingsModel.getSettingMsgNotification();
        } else
        if (helper.settingsModel.getSettingMsgNotification())
        {
            String id;
            List<String> list;
            // One-to-one chats are filtered by sender against the disabled ids. Any other chat
            // type is filtered by recipient (the group id) against the disabled groups. For
            // example, a group message to g1 is blocked when g1 is in the disabled groups.
            if (message.getChatType() == EMMessage.ChatType.Chat)
            {
                id = message.getFrom();
                list = helper.settingsModel.getDisabledIds();
            } else
            {
                id = message.getTo();
                list = helper.settingsModel.getDisabledGroups();
            }
            if (list != null)
            {
                // Allowed unless the id is listed.
                flag = !list.contains(id);
            }
        } else
        {
            // With the global switch off, every message is refused before any per-id list is read.
            return false;
        }
        return flag;
    }

    @Override
    public boolean isMsgSoundAllowed(EMMessage message)
    {
        return helper.settingsModel.getSettingMsgSound();
    }

    @Override
    public boolean isMsgVibrateAllowed(EMMessage message)
    {
        return helper.settingsModel.getSettingMsgVibrate();
    }

    @Override
    public boolean isSpeakerOpened()
    {
        return helper.settingsModel.getSettingMsgSpeaker();
    }

    SettingsProvider(AppDataManager helper)
    {
        this.helper = helper;
    }
}
