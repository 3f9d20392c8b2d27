/*
 * Runs one blocking contact sync off the calling thread. It fetches contact names from the server
 * and builds an EaseUser for each name. It then replaces the helper's in-memory contact map,
 * persists the list and updates the helper's sync flags. Finally it notifies the sync listeners
 * and the optional callback. Both the success path and the HyphenateException path clear
 * isSyncingContactsWithServer, so a later sync can start again.
 */
package com.telsarix.android.tv.fans;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.telsarix.android.tv.fans.db.UserDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ContactSyncThread extends Thread
{

    final AppDataManager helper;
    final EMValueCallBack callback;

    @Override
    public void run()
    {
        try
        {
            List list = EMClient.getInstance().contactManager().getAllContactsFromServer();
            // The login check comes after the network call, so a logout during the fetch throws
            // the result away. The callback is not invoked on this path.
            if (!helper.isLoggedIn())
            {
                helper.isContactsSyncedWithServer = false;
                helper.isSyncingContactsWithServer = false;
                helper.notifyContactsSyncListener(false);
                return;
            }
            Map map = new HashMap();
            String username;
            // The map is keyed by username, so a name that appears twice on the server yields one
            // entry. For example, the names a, b and a give two users.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); map.put(username, new EaseUser(username)))
                username = (String)iterator.next();

            Iterator entries = map.entrySet().iterator();
            do
            {
                if (!entries.hasNext())
                {
                    break;
                }
                EaseUser user = (EaseUser)((java.util.Map.Entry)entries.next()).getValue();
                EaseCommonUtils.setUserInitialLetter(user);
            } while (true);
            // Clearing and then refilling the map makes the local contact list mirror the server's
            // list exactly, and contacts removed on the server disappear.
            helper.getContactList().clear();
            helper.getContactList().putAll(map);
            (new UserDao(helper.appContext)).saveContactList(new ArrayList(map.values()));
            helper.settingsModel.setContactSynced(true);
            EMLog.d("DemoHelper", "set contact syn status to true");
            helper.isContactsSyncedWithServer = true;
            helper.isSyncingContactsWithServer = false;
            helper.notifyContactsSyncListener(true);
            // The extra profile fetch is asynchronous and uses the raw server list, so the
            // callback below can fire before profile details arrive.
            helper.getUserProfileManager().asyncFetchContactInfosFromServer(list, new ContactInfoFetchCallback(this));
            if (callback != null)
            {
                callback.onSuccess(list);
                return;
            }
        }
        catch (HyphenateException e)
        {
            // A failed sync is persisted as not synced, so the stored setting will not claim a
            // stale success.
            helper.settingsModel.setContactSynced(false);
            helper.isContactsSyncedWithServer = false;
            helper.isSyncingContactsWithServer = false;
            helper.notifyContactsSyncListener(false);
            e.printStackTrace();
            if (callback != null)
            {
                callback.onError(e.getErrorCode(), e.toString());
                return;
            }
        }
    }

    ContactSyncThread(AppDataManager helper, EMValueCallBack callback)
    {
        this.helper = helper;
        this.callback = callback;
    }
}
