/*
 * Holds a remote-control device's name and MAC address. Only the MAC has a getter; the name
 * appears only in toString.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 遥控设备
 */
public class ConDevice extends BaseModel {

    private String devName;
    private String devMac;

    public String getDevMac() {
        return devMac;
    }

    @Override
    public String toString() {
        return "ConDevice{" +
                "devName=" + devName +
                ", devMac=" + devMac +
                '}';
    }
}
