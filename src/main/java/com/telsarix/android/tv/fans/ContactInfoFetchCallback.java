/*
 * Receives fetched contact details for a ContactSyncThread. On success, each user is put into the
 * shared contact map of the thread's AppDataManager, replacing any entry with the same username,
 * and the whole list is written to the database. On failure the error is only logged.
 */
package com.telsarix.android.tv.fans;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.EMLog;
import com.telsarix.android.tv.fans.db.UserDao;

import java.util.List;

/**
 * Stores the fetched contact details in memory and in the database.
 */
class ContactInfoFetchCallback implements EMValueCallBack<List<EaseUser>> {

    final ContactSyncThread thread;

    ContactInfoFetchCallback(ContactSyncThread thread) {
        this.thread = thread;
    }

    @Override
    public void onSuccess(List<EaseUser> users) {
        AppDataManager helper = thread.helper;
        for (EaseUser user : users) {
            helper.getContactList().put(user.getUsername(), user);
        }
        new UserDao(helper.appContext).saveContactList(users);
    }

    @Override
    public void onError(int code, String error) {
        EMLog.e("DemoHelper", "fetch contact infos failed: " + code + " " + error);
    }
}
