/*
 * Click listener for the first device option on MainActivityPlayer, selecting
 * DeviceBinder.TYPE_BLE, as the live screen's first option does on LiveActivity.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;

import com.telsarix.android.tv.player.manager.DeviceBinder;

class MainPlayerFirstOptionClickListener implements View.OnClickListener {
    
    final MainActivityPlayer player;
    
    MainPlayerFirstOptionClickListener(MainActivityPlayer player) {this.player = player;}
    
    @Override
    public void onClick(View view) {
        player.selectDevice(DeviceBinder.TYPE_BLE);
    }
}
