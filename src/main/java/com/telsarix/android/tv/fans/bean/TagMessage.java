/*
 * Holds a map tag message: its id, a latitude and longitude pair and a url. All are read-only
 * after creation, and toString prints every field.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 地图标记消息
 */
public class TagMessage extends BaseModel {

    private String msgId;
    /**
     * Latitude comes before longitude here, unlike the [longitude, latitude] arrays in
     * HistoryTrackData.
     */
    private double latitude;
    private double longitude;
    private String url;

    public String getMsgId() {
        return msgId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "TagMessage{" +
                "msgId=" + msgId +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", url=" + url +
                '}';
    }
}
