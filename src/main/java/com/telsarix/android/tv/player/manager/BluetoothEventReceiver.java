/*
 * Turns system Bluetooth broadcasts into steps of the connector's pairing flow. When the adapter
 * reaches STATE_ON, discovery and the profile request run again. A found headset or hands-free
 * device whose address matches the target becomes the connector's device and is bonded. A bonded
 * state stops discovery and connects A2DP, and an A2DP connected state is passed on to the
 * connector's listener. Every other state is only logged.
 */
package com.telsarix.android.tv.player.manager;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BluetoothEventReceiver extends BroadcastReceiver{
    final BluetoothConnector owner;

    BluetoothEventReceiver(BluetoothConnector owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Shared by the branches; each one that uses it reads it from the intent's EXTRA_DEVICE
        // extra.
        BluetoothDevice bluetoothDevice = null;
        switch (action) {
            case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                // A missing state extra gives -1, which matches no case and falls through to
                // default.
                int status = intent.getIntExtra(
                        BluetoothA2dp.EXTRA_STATE, -1);
                switch (status) {
                    case BluetoothA2dp.STATE_CONNECTED:
                        bluetoothDevice = intent
                                .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        Log.i(BluetoothConnector.TAG, "device: "
                                + bluetoothDevice.getName() + " connected");

                            // Only STATE_CONNECTED reaches the listener, which is whatever
                            // setListener last stored on the connector.
                            owner.listener.onDeviceConnected(bluetoothDevice);

                        break;
                    case BluetoothA2dp.STATE_CONNECTING:
                        bluetoothDevice = intent
                                .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        Log.i(BluetoothConnector.TAG, "device: "
                                + bluetoothDevice.getName() + " connecting");

                        break;
                    case BluetoothA2dp.STATE_DISCONNECTED:
                        bluetoothDevice = intent
                                .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (bluetoothDevice != null) {
                            Log.i(BluetoothConnector.TAG, "device: "
                                    + bluetoothDevice.getName() + " disconnected");

                        }
                        break;
                    case BluetoothA2dp.STATE_DISCONNECTING:
                        bluetoothDevice = intent
                                .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        Log.i(BluetoothConnector.TAG, "device: "
                                + bluetoothDevice.getName() + " disconnecting");

                        break;
                    default:
                        break;
                }

                break;
            case BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED:
                // Playback changes only produce log lines; no connector state changes here.
                int state = intent.getIntExtra(
                        BluetoothA2dp.EXTRA_STATE, -1);

                switch (state) {
                    case BluetoothA2dp.STATE_PLAYING:
                        Log.i(BluetoothConnector.TAG, "state: playing.");
                        break;
                    case BluetoothA2dp.STATE_NOT_PLAYING:
                        Log.i(BluetoothConnector.TAG, "state: not playing");
                        break;
                    default:
                        Log.i(BluetoothConnector.TAG, "state: unkown");
                        break;
                }

                break;
            case BluetoothDevice.ACTION_FOUND:
                bluetoothDevice = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // getDeviceClass returns the combined major and minor class, so only the two exact
                // audio classes below pass, not every audio-video device.
                int deviceClass = bluetoothDevice.getBluetoothClass()
                        .getDeviceClass();
                Log.i(BluetoothConnector.TAG, "Found device:"
                        + bluetoothDevice.getAddress() + "   mBluetoothDeviceAddress="
                        + owner.deviceMac);
                Log.i(BluetoothConnector.TAG, "Found device:" + deviceClass
                        + "    name=" + bluetoothDevice.getName());
                if(deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE){
                    // String equality is case-sensitive, so deviceMac must use the same letter
                    // case as the address the system reports.
                    if(bluetoothDevice.getAddress().equals(owner.deviceMac)){
                        Log.i(BluetoothConnector.TAG, "Found device:" + bluetoothDevice.getName());
                        // The device must be stored before createBond, because createBond acts on
                        // the connector's field, not on this local.
                        owner.bluetoothDevice = bluetoothDevice;
                        owner.createBond();
                    }
                }

                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                // BOND_NONE is the fallback when the extra is absent, so such an intent takes the
                // not-bonded branch.
                int bondState = intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.BOND_NONE);
                bluetoothDevice = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (bondState) {
                    case BluetoothDevice.BOND_NONE:
                        Log.i(BluetoothConnector.TAG, "Device:"
                                + bluetoothDevice.getName() + " not bonded.");
                        // The broadcast arrives for bond changes of any device: only the
                        // target that lost its bond is bonded again, not one whose pairing
                        // failed or was declined.
                        if (bluetoothDevice.equals(owner.bluetoothDevice) && intent.getIntExtra(
                                BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE)
                                != BluetoothDevice.BOND_BONDING) {
                            owner.createBond();
                        }
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.i(BluetoothConnector.TAG, "Device:"
                                + bluetoothDevice.getName() + " bonding.");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.i(BluetoothConnector.TAG, "Device:"
                                + bluetoothDevice.getName() + " bonded.");
                        // This branch runs for a bond on any device, and connectA2dp then uses the
                        // connector's stored device. Discovery restarts only on a later STATE_ON
                        // or initialize.
                        owner.bluetoothAdapter.cancelDiscovery();
                        owner.connectA2dp();
                        break;
                    default:
                        break;
                }

                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                int adapterState = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE, -1);
                switch (adapterState) {
                    case BluetoothAdapter.STATE_ON:
                        Log.i(BluetoothConnector.TAG, "BluetoothAdapter is on.");
                        // startDiscovery skips while the adapter is off, so a scan requested
                        // during initialize happens here. requestA2dpProfile is a no-op if the
                        // proxy has already arrived.
                        owner.startDiscovery();
                        owner.requestA2dpProfile();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.i(BluetoothConnector.TAG, "BluetoothAdapter is off.");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.i(BluetoothConnector.TAG,
                                "BluetoothAdapter is turning on.");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.i(BluetoothConnector.TAG,
                                "BluetoothAdapter is turning off.");
                        break;
                    default:
                        break;
                }

                break;

            default:
                break;
        }
    }
}
