/*
 * Click listener for the second device option on MainActivityPlayer, selecting
 * DeviceBinder.TYPE_BLUETOOTH, the counterpart of MainPlayerFirstOptionClickListener's TYPE_BLE.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;

import com.telsarix.android.tv.player.manager.DeviceBinder;

class MainPlayerSecondOptionClickListener implements View.OnClickListener {
    
    final MainActivityPlayer player;
    
    MainPlayerSecondOptionClickListener(MainActivityPlayer player) {this.player = player;}
    
    @Override
    public void onClick(View view) {
        player.selectDevice(DeviceBinder.TYPE_BLUETOOTH);
    }
}
