/*
 * Receives the GATT read, write, change and descriptor callbacks that BleGattCallback relays from
 * BleHelper's connection, on the callback's own thread. Only onCharacteristicRead carries the
 * status. BleHelper's descriptor queue advances only when onDescriptorWrite leads to a call to
 * BleHelper.onDescriptorWritten.
 */
package com.telsarix.android.tv.player.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * 遥控器的GATT事件，由BleHelper转来
 */
public interface PlayerEventListener {

    void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor);

    void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor);
}
