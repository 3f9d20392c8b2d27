/*
 * Receives a broadcast and, only while the app data manager reports a call in progress, writes a
 * debug log line; it takes no other action.
 */
package com.telsarix.android.tv.fans.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;
import com.telsarix.android.tv.fans.AppDataManager;

/**
 * 电话监听
 */
public class CallReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if(AppDataManager.getInstance().isCalling()){
        	EMLog.d("CallReceiver", "app received a incoming call");

        }
    }
    
}
