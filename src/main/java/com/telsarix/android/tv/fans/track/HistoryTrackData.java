/*
 * Holds the result of a track history query: a status, a point count, the distance and the raw
 * points. getListPoints turns the points into map coordinates.
 */
package com.telsarix.android.tv.fans.track;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 鹰眼历史轨迹查询结果(status 0 为成功，distance 为里程，单位米)
 */
public class HistoryTrackData {

    private int status;
    private int size;
    public double distance;
    private List<Point> points;

    public int getStatus() {
        return status;
    }

    public int getSize() {
        return size;
    }

    /**
     * 轨迹点，location 为 [经度, 纬度]
     */
    public List<LatLng> getListPoints() {
        // Each point's array is [longitude, latitude], so {116.4, 39.9} becomes LatLng(39.9,
        // 116.4). A null points list gives an empty result.
        List<LatLng> list = new ArrayList<>();
        if (points != null) {
            for (Point p : points) {
                list.add(new LatLng(p.location[1], p.location[0]));
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "HistoryTrackData{status=" + status + ", size=" + size + ", distance=" + distance + "}";
    }

    static class Point {
        double[] location;
    }
}
