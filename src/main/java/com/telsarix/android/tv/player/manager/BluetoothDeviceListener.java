/*
 * BluetoothEventReceiver invokes this callback with the device once its A2DP connection reports
 * connected.
 */
package com.telsarix.android.tv.player.manager;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceListener {
    void onDeviceConnected(BluetoothDevice bluetoothDevice);
}
