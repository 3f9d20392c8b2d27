/*
 * Reads and writes chat settings by delegating every call to the shared AppPreferences instance.
 * The constructor initializes AppPreferences with the given context before taking the instance.
 * The synced flags each have a setter and a getter, while the four message options are read-only
 * here.
 */
package com.telsarix.android.tv.fans.settings;

import android.content.Context;

import java.util.List;

/**
 * 聊天设置，保存在 AppPreferences
 */
public class SettingsModel {

    private final AppPreferences preferences;

    public SettingsModel(Context context) {
        AppPreferences.init(context);
        preferences = AppPreferences.getInstance();
    }

    public void setGroupsSynced(boolean synced) {
        preferences.setGroupsSynced(synced);
    }

    public boolean isGroupsSynced() {
        return preferences.isGroupsSynced();
    }

    public void setContactSynced(boolean synced) {
        preferences.setContactSynced(synced);
    }

    public boolean isContactSynced() {
        return preferences.isContactSynced();
    }

    public void setBlacklistSynced(boolean synced) {
        preferences.setBlacklistSynced(synced);
    }

    public boolean isBlacklistSynced() {
        return preferences.isBlacklistSynced();
    }

    public boolean getSettingMsgNotification() {
        return preferences.isNotificationEnabled();
    }

    public boolean getSettingMsgSound() {
        return preferences.isSoundEnabled();
    }

    public boolean getSettingMsgVibrate() {
        return preferences.isVibrateEnabled();
    }

    public boolean getSettingMsgSpeaker() {
        return preferences.isSpeakerEnabled();
    }

    /** 没有屏蔽的用户与群组 */
    public List<String> getDisabledIds() {
        // Returns null rather than an empty list, so callers get no list of ids here;
        // getDisabledGroups does the same.
        return null;
    }

    public List<String> getDisabledGroups() {
        return null;
    }
}
