/*
 * Wraps one private SharedPreferences file named saveInfo as a process-wide singleton. init must
 * run with a Context before getInstance, which throws otherwise; later init calls do nothing, so
 * the first Context decides the file. Readers return a stored value or a fixed default, and each
 * setter writes through one shared editor and commits at once, so the change is on disk when the
 * call returns.
 */
package com.telsarix.android.tv.fans.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
	private static AppPreferences instance;
	/**
	 * Static, so they are shared by the single instance; the constructor sets both.
	 */
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;

	private AppPreferences(Context cxt) {
		prefs = cxt.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Synchronized together with getInstance, so two threads calling init at once still create
	 * only one instance.
	 */
	public synchronized static void init(Context ctx) {
		if (instance == null) {
			instance = new AppPreferences(ctx);
		}
	}

	public synchronized static AppPreferences getInstance() {
		if (instance == null) {
			throw new RuntimeException("please init first!");
		}
		return instance;
	}

	/**
	 * The notification, sound, vibrate and speaker toggles and the chatroom, delete and invite
	 * toggles default to true when never stored; this class has no setters for them, so here they
	 * only return the default or a value already in the file.
	 */
	public boolean isNotificationEnabled() {
		return prefs.getBoolean(notificationKey, true);
	}

	public boolean isSoundEnabled() {
		return prefs.getBoolean(soundKey, true);
	}

	public boolean isVibrateEnabled() {
		return prefs.getBoolean(vibrateKey, true);
	}

	public boolean isSpeakerEnabled() {
		return prefs.getBoolean(speakerKey, true);
	}

	public boolean isChatroomOwnerLeaveEnabled() {
		return prefs.getBoolean(chatroomOwnerLeaveKey, true);
	}

	public boolean isDeleteMessagesOnExitEnabled() {
		return prefs.getBoolean(deleteMessagesOnExitKey, true);
	}

	public boolean isAutoAcceptGroupInviteEnabled() {
		return prefs.getBoolean(autoAcceptGroupInviteKey, true);
	}

	/**
	 * Unlike the toggles above, this one defaults to false.
	 */
	public boolean isAdaptiveVideoEncodeEnabled() {
		return prefs.getBoolean(adaptiveVideoEncodeKey, false);
	}

	/**
	 * The synced flags default to false, so until a setter runs they read as not synced.
	 */
	public void setGroupsSynced(boolean synced) {
		editor.putBoolean(groupsSyncedKey, synced);
		editor.commit();
	}

	public boolean isGroupsSynced() {
		return prefs.getBoolean(groupsSyncedKey, false);
	}

	public void setContactSynced(boolean synced) {
		editor.putBoolean(contactSyncedKey, synced);
		editor.commit();
	}

	public boolean isContactSynced() {
		return prefs.getBoolean(contactSyncedKey, false);
	}
	
	public void setBlacklistSynced(boolean synced) {
		editor.putBoolean(blacklistSyncedKey, synced);
		editor.commit();
	}

	public boolean isBlacklistSynced() {
		return prefs.getBoolean(blacklistSyncedKey, false);
	}

	public void setCurrentUserNick(String nick) {
		editor.putString(currentUserNickKey, nick);
		editor.commit();
	}
	public void setCurrentUserAvatar(String avatar) {
		editor.putString(currentUserAvatarKey, avatar);
		editor.commit();
	}

	/**
	 * The user strings default to null when absent.
	 */
	public String getCurrentUserNick() {
		return prefs.getString(currentUserNickKey, null);
	}
	
	public String getCurrentUserAvatar() {
		return prefs.getString(currentUserAvatarKey, null);
	}
	
	public void setCurrentUserName(String username) {
		editor.putString(currentUserNameKey, username);
		editor.commit();
	}

	public String getCurrentUserName() {
		return prefs.getString(currentUserNameKey, null);
	}

	/**
	 * The first four keys are instance fields and the rest static; the text of each is the stored
	 * key, so renaming one loses the value saved under the old text.
	 */
	private String notificationKey = "shared_key_setting_notification";
	private String soundKey = "shared_key_setting_sound";
	private String vibrateKey = "shared_key_setting_vibrate";
	private String speakerKey = "shared_key_setting_speaker";
	private static String chatroomOwnerLeaveKey = "shared_key_setting_chatroom_owner_leave";
	private static String deleteMessagesOnExitKey = "shared_key_setting_delete_messages_when_exit_group";
	private static String autoAcceptGroupInviteKey = "shared_key_setting_auto_accept_group_invitation";
	private static String adaptiveVideoEncodeKey = "shared_key_setting_adaptive_video_encode";
	private static String groupsSyncedKey = "SHARED_KEY_SETTING_GROUPS_SYNCED";
	private static String contactSyncedKey = "SHARED_KEY_SETTING_CONTACT_SYNCED";
	private static String blacklistSyncedKey = "SHARED_KEY_SETTING_BALCKLIST_SYNCED";
	private static String currentUserNameKey = "SHARED_KEY_CURRENTUSER_USERNAME";
	private static String currentUserNickKey = "SHARED_KEY_CURRENTUSER_NICK";
	private static String currentUserAvatarKey = "SHARED_KEY_CURRENTUSER_AVATAR";
	/**
	 * Removes only the nick and avatar; the stored user name stays.
	 */
	public void clearCurrentUser() {
		editor.remove(currentUserNickKey);
		editor.remove(currentUserAvatarKey);
		editor.commit();
	}


}
