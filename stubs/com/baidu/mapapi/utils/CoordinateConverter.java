/*
 * Stand-in for the Baidu map SDK (a renderer, not served): called members only. The stand-in map
 * draws in the coordinates it is given, so conversion keeps them as they are.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS, COMMON }

    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        source = point;
        return this;
    }

    /**
     * Returns the point as given; Baidu converts to BD-09.
     */
    public LatLng convert() {
        return source;
    }
}
