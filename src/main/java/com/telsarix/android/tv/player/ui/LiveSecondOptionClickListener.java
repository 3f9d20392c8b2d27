/*
 * Click listener for the second device option, passing DeviceBinder.TYPE_BLUETOOTH to
 * LiveActivity.selectDevice; it mirrors LiveFirstOptionClickListener, which passes TYPE_BLE.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;

import com.telsarix.android.tv.player.manager.DeviceBinder;

class LiveSecondOptionClickListener implements View.OnClickListener {

    final LiveActivity activity;

    LiveSecondOptionClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectDevice(DeviceBinder.TYPE_BLUETOOTH);
    }
}
