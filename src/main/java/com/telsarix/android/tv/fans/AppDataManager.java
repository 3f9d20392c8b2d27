/*
 * Keeps one process-wide chat state. init wires up the chat UI providers, the connection and
 * message listeners and a phone-state receiver, and it seeds the group, contact and blacklist
 * synced flags from saved settings. Contacts are loaded lazily from the local database into a
 * cached map, which getUser and the fetch callbacks share. Each server fetch is guarded by an
 * in-progress flag, so only one fetch of each kind runs at a time, and results are announced
 * through local broadcasts. A connection conflict or a removed account logs out, clears the flags
 * and the cached contacts, and shows the reason on the main thread.
 */
package com.telsarix.android.tv.fans;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.CurrentUser;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.telsarix.android.tv.fans.db.UserDao;
import com.telsarix.android.tv.fans.receiver.CallReceiver;
import com.telsarix.android.tv.fans.settings.SettingsModel;

import java.util.Map;

/**
 * 聊天数据管理：注册聊天监听，同步群组、联系人与黑名单
 */
public class AppDataManager {

    /**
     * Local broadcast actions sent by the notify methods; each broadcast carries a boolean
     * "success" extra.
     */
    public static final String ACTION_CONTACT_SYNCED = "action_contact_synced";
    public static final String ACTION_GROUP_SYNCED = "action_group_synced";
    private static final String TAG = "DemoHelper";
    private static AppDataManager instance;

    Context appContext;
    EaseUI easeUI;
    LocalBroadcastManager broadcastManager;
    SettingsModel settingsModel;
    /**
     * The synced flags start from the values persisted in SettingsModel and are reset to false on
     * sign-out. The syncing flags mark a fetch that is in progress.
     */
    boolean isGroupsSyncedWithServer;
    boolean isContactsSyncedWithServer;
    boolean isBlackListSyncedWithServer;
    boolean isSyncingGroupsWithServer;
    boolean isSyncingContactsWithServer;
    private boolean isSyncingBlackListWithServer;
    /**
     * Lazily loaded contact cache keyed by username. Null means it has not been loaded yet or was
     * cleared by sign-out, and the next getContactList call then reads the database again.
     */
    private Map<String, EaseUser> contactList;
    private UserProfileManager userProfileManager;
    private ConnectionListener connectionListener;
    private MessageListener messageListener;

    /**
     * Lazily creates the single instance. The method is synchronized on the class, so concurrent
     * first calls cannot create two instances.
     */
    public static synchronized AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    /**
     * Must run before any method that uses appContext, easeUI, settingsModel or broadcastManager,
     * because all of them are null until they are set here.
     */
    public synchronized void init(Context context) {
        appContext = context;
        settingsModel = new SettingsModel(context);
        isGroupsSyncedWithServer = settingsModel.isGroupsSynced();
        isContactsSyncedWithServer = settingsModel.isContactSynced();
        isBlackListSyncedWithServer = settingsModel.isBlacklistSynced();
        easeUI = EaseUI.getInstance();
        easeUI.init(context);
        easeUI.setSettingsProvider(new SettingsProvider(this));
        easeUI.setEmojiconInfoProvider(new EmojiconInfoProvider(this));
        easeUI.setUserProfileProvider(new UserProfileProvider(this));
        broadcastManager = LocalBroadcastManager.getInstance(context);
        // The listener objects are created once and kept, so later init calls hand the same
        // instances to the client.
        if (connectionListener == null) {
            connectionListener = new ConnectionListener(this);
            messageListener = new MessageListener(this);
        }
        EMClient.getInstance().addConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        context.registerReceiver(new CallReceiver(), new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    /**
     * Resolves a username in this order: the current logged-in user, then the cached contact map,
     * otherwise a new EaseUser with its initial letter set. The new user is not added to the map,
     * so an unknown name such as "bob" yields a fresh object on every call.
     */
    static EaseUser getUser(AppDataManager helper, String username) {
        EaseUser current = CurrentUser.getInstance().getUser();
        if (current != null && current.getUsername().equals(username)) {
            return current;
        }
        EaseUser user = helper.getContactList().get(username);
        if (user == null) {
            user = new EaseUser(username);
            EaseCommonUtils.setUserInitialLetter(user);
        }
        return user;
    }

    /**
     * True while the phone is ringing or off-hook, meaning any call state other than idle.
     */
    public boolean isCalling() {
        TelephonyManager telephony = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }

    /**
     * The first call reads the whole contacts table. Later calls return the same mutable map,
     * which ContactInfoFetchCallback also writes into.
     */
    public synchronized Map<String, EaseUser> getContactList() {
        if (contactList == null) {
            contactList = new UserDao(appContext).getContactList();
        }
        return contactList;
    }

    public synchronized UserProfileManager getUserProfileManager() {
        if (userProfileManager == null) {
            userProfileManager = new UserProfileManager(this);
        }
        return userProfileManager;
    }

    /**
     * A call made while a group fetch is in progress returns at once, without starting a thread or
     * invoking the callback.
     */
    public synchronized void asyncFetchGroupsFromServer(EMCallBack callback) {
        if (isSyncingGroupsWithServer) {
            return;
        }
        isSyncingGroupsWithServer = true;
        new GroupJoinThread(this, callback).start();
    }

    public synchronized void asyncFetchContactsFromServer(EMValueCallBack callback) {
        if (isSyncingContactsWithServer) {
            return;
        }
        isSyncingContactsWithServer = true;
        new ContactSyncThread(this, callback).start();
    }

    /**
     * Fetches the blacklist on a new thread. Both success and failure persist the synced state and
     * clear the in-progress flag, then call the callback on that background thread.
     */
    public synchronized void asyncFetchBlackListFromServer(final EMValueCallBack callback) {
        if (isSyncingBlackListWithServer) {
            return;
        }
        isSyncingBlackListWithServer = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    java.util.List<String> blackList = EMClient.getInstance().contactManager().getBlackListFromServer();
                    settingsModel.setBlacklistSynced(true);
                    isBlackListSyncedWithServer = true;
                    isSyncingBlackListWithServer = false;
                    if (callback != null) {
                        callback.onSuccess(blackList);
                    }
                } catch (HyphenateException e) {
                    settingsModel.setBlacklistSynced(false);
                    isBlackListSyncedWithServer = false;
                    isSyncingBlackListWithServer = false;
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.toString());
                    }
                }
            }
        }.start();
    }

    void notifyContactsSyncListener(boolean success) {
        broadcastManager.sendBroadcast(new Intent(ACTION_CONTACT_SYNCED).putExtra("success", success));
    }

    void notifyGroupSyncListeners(boolean success) {
        broadcastManager.sendBroadcast(new Intent(ACTION_GROUP_SYNCED).putExtra("success", success));
    }

    /** 账号在其他设备登录 */
    void onConnectionConflict() {
        signOut("账号已在其他设备登录");
    }

    /** 账号已被移除 */
    void onCurrentAccountRemoved() {
        signOut("账号已被移除");
    }

    /**
     * Resets the in-memory synced flags and drops the contact cache. The persisted flags in
     * SettingsModel are left as they are.
     */
    private synchronized void signOut(final String reason) {
        EMLog.d(TAG, "sign out: " + reason);
        EMClient.getInstance().logout(false);
        isGroupsSyncedWithServer = false;
        isContactsSyncedWithServer = false;
        isBlackListSyncedWithServer = false;
        contactList = null;
        // Posting to the main looper shows the toast on the UI thread, whichever thread called
        // signOut.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, reason, Toast.LENGTH_LONG).show();
            }
        });
    }
}
