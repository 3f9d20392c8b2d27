/*
 * Holds a Bluetooth headset's name and MAC address. Only the MAC has a getter; the name appears
 * only in toString.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 蓝牙耳麦
 */
public class MicDevice extends BaseModel {

    private String devName;
    private String devMac;

    public String getDevMac() {
        return devMac;
    }

    @Override
    public String toString() {
        return "MicDevice{" +
                "devName=" + devName +
                ", devMac=" + devMac +
                '}';
    }
}
