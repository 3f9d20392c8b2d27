/*
 * Drives BleHelper's connection sequence and relays GATT results to its listener. A connected
 * state triggers service discovery, and a successful discovery hands the gatt to
 * BleHelper.enableNotifications. Every read, write, change and descriptor callback is forwarded to
 * owner.listener, and the status argument is dropped except for characteristic reads.
 */
package com.telsarix.android.tv.player.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

/**
 * 连上后发现服务，服务发现后打开通知；读写和通知转给BleHelper的监听
 */
class BleGattCallback extends BluetoothGattCallback {

    final BleHelper owner;

    BleGattCallback(BleHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Log.i(BleHelper.TAG, "onConnectionStateChange " + status + " -> " + newState);
        // Only the connected state acts; other states are just logged, and reconnection is left to
        // the autoConnect flag that BleHelper passes to connectGatt.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // When discovery fails, nothing is queued, so no bound event is posted.
            owner.enableNotifications(gatt);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        owner.listener.onCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        owner.listener.onCharacteristicWrite(gatt, characteristic);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        owner.listener.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        owner.listener.onDescriptorRead(gatt, descriptor);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // This is the step that must lead the listener to call BleHelper.onDescriptorWritten;
        // otherwise the queued descriptor writes stop after the first one.
        owner.listener.onDescriptorWrite(gatt, descriptor);
    }
}
