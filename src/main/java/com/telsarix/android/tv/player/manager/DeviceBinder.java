/*
 * Starts binding for the one device type fixed at construction. The result arrives later as a
 * DivBoundEvent, not as a return value from connect. The headset path attaches a
 * HeadsetBoundListener to BluetoothConnector before initialize. The remote path sends the MAC of
 * the profile's connected device to MyService under KEY_REMOTE_MAC.
 */
package com.telsarix.android.tv.player.manager;

import android.content.Context;
import android.content.Intent;

import com.telsarix.android.tv.player.bean.LiveProfile;
import com.telsarix.android.tv.player.event.DivBoundEvent;
import com.telsarix.android.tv.player.ui.MyService;

/**
 * 按类型绑定设备：蓝牙耳麦由BluetoothConnector配对并连接A2DP；
 * 遥控器(BLE)交给MyService，由它经BleHelper连接。绑定成功发出DivBoundEvent。
 */
public class DeviceBinder {

    public static final String TYPE_BLE = DivBoundEvent.DeviceType_BLE;
    public static final String TYPE_BLUETOOTH = DivBoundEvent.DeviceType_Blutooth;

    private final Context context;
    private final LiveProfile profile;
    private final String type;

    public DeviceBinder(Context context, LiveProfile profile, String type) {
        // The application context is kept, because it is later handed to
        // BluetoothConnector.getInstance and used to start a service.
        this.context = context.getApplicationContext();
        this.profile = profile;
        this.type = type;
    }

    public void connect() {
        if (TYPE_BLUETOOTH.equals(type)) {
            BluetoothConnector connector = BluetoothConnector.getInstance(context, profile);
            connector.setListener(new HeadsetBoundListener());
            connector.initialize();
        } else if (TYPE_BLE.equals(type)) {
            // Any type other than these two makes connect do nothing.
            Intent intent = new Intent(context, MyService.class);
            intent.putExtra(MyService.KEY_REMOTE_MAC, profile.getConDevice().getDevMac());
            context.startService(intent);
        }
    }
}
