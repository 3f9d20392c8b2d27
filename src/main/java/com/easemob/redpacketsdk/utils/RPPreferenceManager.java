/*
 * Keeps the red-packet SDK's local settings in the private "rp_preferences" store and reports who
 * is signed in to the Easemob IM client. The single instance is built on the first getInstance
 * call from RedPacket's context, so RedPacket must already hold a context by then. Tokens are
 * written to and read from that same store.
 */
package com.easemob.redpacketsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.redpacketsdk.RedPacket;
import com.hyphenate.chat.EMClient;

/**
 * 红包SDK的本地设置与当前用户
 */
public class RPPreferenceManager {

    private static RPPreferenceManager instance;

    private final SharedPreferences preferences;

    private RPPreferenceManager(Context context) {
        preferences = context.getSharedPreferences("rp_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized RPPreferenceManager getInstance() {
        if (instance == null) {
            instance = new RPPreferenceManager(RedPacket.getInstance().getContext());
        }
        return instance;
    }

    public void setLMToken(String token) {
        // apply() updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putString("lm_token", token).apply();
    }

    /**
     * 环信IM当前登录的用户，未登录为空字符串
     */
    public String getIMUserId() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? "" : user;
    }

    /**
     * The app signs in to IM under its own user's log name, so both ids are the same.
     */
    public String getAppUserId() {
        return getIMUserId();
    }

    /**
     * 环信IM令牌，未保存时为空字符串
     */
    public String getIMToken() {
        return preferences.getString("im_token", "");
    }
}
