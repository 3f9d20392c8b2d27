/*
 * Immutable EventBus payload for a device binding result. In the shown senders, only State_Success
 * is posted: BleHelper posts it for BLE and HeadsetBoundListener for the headset.
 */
package com.telsarix.android.tv.player.event;

/**
 * 设备绑定结果：type 为遥控器(BLE)或蓝牙耳麦
 */
public class DivBoundEvent {

    public static final int State_Success = 1;

    public static final String DeviceType_BLE = "BLE";
    public static final String DeviceType_Blutooth = "BLUETOOTH";

    private final int state;
    private final String type;

    public DivBoundEvent(int state, String type) {
        this.state = state;
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }
}
