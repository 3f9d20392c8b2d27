/*
 * Reacts to chat connection events by starting server syncs for whatever the helper's flags mark
 * as not yet synced. On a disconnect it passes codes 207 and 206 to separate helper handlers.
 */
package com.telsarix.android.tv.fans;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.EMLog;

class ConnectionListener
    implements EMConnectionListener
{

    final  AppDataManager helper;

    @Override
    public void onConnected()
    {
        // The blacklist flag is read only inside the else branch, so when groups and contacts are
        // both synced, no blacklist fetch starts here.
        if (helper.isGroupsSyncedWithServer && helper.isContactsSyncedWithServer)
        {
            EMLog.d("DemoHelper", "group and contact already synced with servre");
        } else
        {
            if (!helper.isGroupsSyncedWithServer)
            {
                // The null argument means these fetches run without a completion callback.
                helper.asyncFetchGroupsFromServer(null);
            }
            if (!helper.isContactsSyncedWithServer)
            {
                helper.asyncFetchContactsFromServer(null);
            }
            if (!helper.isBlackListSyncedWithServer)
            {
                helper.asyncFetchBlackListFromServer(null);
                return;
            }
        }
    }

    @Override
    public void onDisconnected(int error)
    {
        // Every other error code is ignored.
        if (error == 207)
        {
            helper.onCurrentAccountRemoved();
        } else
        if (error == 206)
        {
            helper.onConnectionConflict();
            return;
        }
    }

    ConnectionListener(AppDataManager helper)
    {
        this.helper = helper;
    }
}
