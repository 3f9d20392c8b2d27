/*
 * Fetches the user's joined groups from the server on its own thread. It then records the outcome
 * in the helper's sync flags and settings, notifies the group sync listeners, and reports to the
 * optional callback.
 */
package com.telsarix.android.tv.fans;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class GroupJoinThread extends Thread {
    final EMCallBack callback;
    final AppDataManager helper;

    @Override
    public void run(){
        try {
            // The returned group list is not kept here; this call is used only for its effect and
            // to detect failure through the exception.
            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();

            // Login is checked after the fetch, so a logout during the call marks the sync as
            // failed. Neither callback method runs in that case, and the persisted setting is left
            // untouched.
            if (helper.isLoggedIn()) {
                helper.settingsModel.setGroupsSynced(true);
                helper.isGroupsSyncedWithServer = true;
                helper.isSyncingGroupsWithServer = false;
                helper.notifyGroupSyncListeners(true);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                helper.isGroupsSyncedWithServer = false;
                helper.isSyncingGroupsWithServer = false;
                helper.notifyGroupSyncListeners(false);
            }
        } catch (HyphenateException e) {
            // Unlike the logged-out branch, an error also resets the persisted synced flag and
            // reports the error code to the callback.
            helper.settingsModel.setGroupsSynced(false);
            helper.isGroupsSyncedWithServer = false;
            helper.isSyncingGroupsWithServer = false;
            helper.notifyGroupSyncListeners(false);
            if(callback != null){
                callback.onError(e.getErrorCode(),e.toString());
            }
        }
    }

    GroupJoinThread(AppDataManager helper, EMCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }
}
