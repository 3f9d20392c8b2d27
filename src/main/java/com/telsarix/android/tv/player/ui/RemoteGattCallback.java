/*
 * Handles GATT events from a BLE remote: each callback logs the device name, the UUID and the
 * value at error level under MyService.TAG, and characteristic notifications are read as button
 * codes. Voice and camera codes start or stop recording through MyService's static methods, while
 * the other buttons are only logged. A finished descriptor write is reported to the BleHelper
 * obtained for MyService.appContext.
 */
package com.telsarix.android.tv.player.ui;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.util.Log;

import com.telsarix.android.tv.player.ble.BleHelper;
import com.telsarix.android.tv.player.ble.HexUtils;
import com.telsarix.android.tv.player.ble.PlayerEventListener;

final class RemoteGattCallback implements PlayerEventListener {


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Reads that did not succeed are dropped without any log line.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.e(MyService.TAG, "onCharacteristicRead " + gatt.getDevice().getName()
                    + " read "
                    + characteristic.getUuid().toString()
                    + " -> "
                    + HexUtils.toHex(characteristic.getValue()));
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Written characteristic and descriptor values are turned into text with new String, which
        // uses the platform default charset, unlike the hex dumps in the read and change logs.
        Log.e(MyService.TAG, "onCharacteristicWrite " + gatt.getDevice().getName()
                + " write "
                + characteristic.getUuid().toString()
                + " -> "
                + new String(characteristic.getValue()));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Log.e(MyService.TAG, "onCharacteristicChanged " + gatt.getDevice().getName()
                + " change "
                + characteristic.getUuid().toString()
                + " -> "
                + HexUtils.toHex(characteristic.getValue()));


        // Only the first byte picks the action; any remaining bytes are ignored, and a code not
        // listed below ends with just the log line above.
        byte[] value = characteristic.getValue();
        if (value[0] == (byte) 0x06) {
            Log.e(MyService.TAG, "press up");
        } else if (value[0] == (byte) 0x26) {
            Log.e(MyService.TAG, "release up");
        } else if (value[0] == (byte) 0x05) {
            Log.e(MyService.TAG, "press down");
        } else if (value[0] == (byte) 0x25) {
            Log.e(MyService.TAG, "release down");
        } else if (value[0] == (byte) 0x07) {
            Log.e(MyService.TAG, "press left");
        } else if (value[0] == (byte) 0x27) {
            Log.e(MyService.TAG, "release left");
        } else if (value[0] == (byte) 0x08) {
            Log.e(MyService.TAG, "press right");
        } else if (value[0] == (byte) 0x28) {
            Log.e(MyService.TAG, "release right");
        } else if (value[0] == (byte) 0x09) {
            Log.e(MyService.TAG, "press ack");
        } else if (value[0] == (byte) 0x29) {
            Log.e(MyService.TAG, "release ack");
        }else if (value[0] == (byte) 0x1d) {
            Log.e(MyService.TAG, "press voice");
            // Press and release codes come in pairs here, so voice recording starts on press and
            // stops on release, and camera video follows the same pattern with 0x02 and 0x22.
            MyService.startVoiceRecording();
        } else if (value[0] == (byte) 0x2d) {
            Log.e(MyService.TAG, "release voice");
            MyService.stopVoiceRecording();
        }else if (value[0] == (byte) 0x02) {
            Log.e(MyService.TAG, "press camera");
            MyService.startVideoEvent();
        } else if (value[0] == (byte) 0x22) {
            Log.e(MyService.TAG, "release camera");
            MyService.stopVideoEvent();
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        Log.e(MyService.TAG, "onDescriptorRead " + gatt.getDevice().getName()
                + " read "
                + descriptor.getUuid().toString()
                + " -> "
                + new String(descriptor.getValue()));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        Log.e(MyService.TAG, "onDescriptorWrite " + gatt.getDevice().getName()
                + " write "
                + descriptor.getUuid().toString()
                + " -> "
                + new String(descriptor.getValue()));

        // Only descriptor writes reach BleHelper; descriptor reads are just logged.
        BleHelper.from(MyService.appContext).onDescriptorWritten();

    }
}
