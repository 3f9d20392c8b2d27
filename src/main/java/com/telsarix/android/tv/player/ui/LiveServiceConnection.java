/*
 * Service connection that hands the bound MyService to LiveActivity, marks the activity as bound,
 * switches recording on and then signals bindComplete.
 */
package com.telsarix.android.tv.player.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class LiveServiceConnection implements ServiceConnection {

    final LiveActivity activity;

    LiveServiceConnection(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        MyServiceBinder binder = (MyServiceBinder) iBinder;
        activity.service = binder.getService();
        activity.serviceBound = true;
        activity.service.setRecording(true);
        // service and serviceBound are set before bindComplete runs, so that callback can already
        // use the service.
        activity.bindComplete();
    }
}
