/*
 * Receives the A2DP profile proxy that BluetoothConnector requests and stores it on the connector
 * for later connection calls.
 */
package com.telsarix.android.tv.player.manager;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;

class A2dpServiceListener implements BluetoothProfile.ServiceListener {
    final BluetoothConnector owner;

    A2dpServiceListener(BluetoothConnector owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        if(profile == BluetoothProfile.A2DP){
            // A non-null proxy here makes requestA2dpProfile skip any further request.
            owner.a2dpProfile = (BluetoothA2dp) proxy;
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {

    }
}
