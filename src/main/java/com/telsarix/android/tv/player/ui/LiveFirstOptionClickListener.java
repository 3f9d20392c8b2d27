/*
 * Click listener for the first device option: it passes DeviceBinder.TYPE_BLE to
 * LiveActivity.selectDevice, while LiveSecondOptionClickListener does the same with
 * TYPE_BLUETOOTH.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;

import com.telsarix.android.tv.player.manager.DeviceBinder;

class LiveFirstOptionClickListener implements View.OnClickListener {

    final LiveActivity activity;

    LiveFirstOptionClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectDevice(DeviceBinder.TYPE_BLE);
    }
}
