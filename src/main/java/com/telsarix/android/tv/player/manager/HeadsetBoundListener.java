/*
 * Posts a successful headset DivBoundEvent every time the connector reports a connected device,
 * without checking which device it is.
 */
package com.telsarix.android.tv.player.manager;

import android.bluetooth.BluetoothDevice;

import com.telsarix.android.tv.player.event.DivBoundEvent;

import de.greenrobot.event.EventBus;

/**
 * 耳麦的A2DP连上即绑定成功
 */
class HeadsetBoundListener implements BluetoothDeviceListener {

    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
        EventBus.getDefault().post(new DivBoundEvent(DivBoundEvent.State_Success, DeviceBinder.TYPE_BLUETOOTH));
    }
}
