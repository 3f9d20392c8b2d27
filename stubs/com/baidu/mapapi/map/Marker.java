/*
 * Stand-in for the Baidu map SDK (a renderer, not served): called members only.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private volatile LatLng position;
    private volatile BitmapDescriptor icon;
    private final String title;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options.zIndex, options.extraInfo);
        position = options.position;
        icon = options.icon;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    /** Raises the marker above every other overlay. */
    public void setToTop() {
        for (Overlay other : map.overlays) {
            if (other != this && other.zIndex >= zIndex) {
                zIndex = other.zIndex + 1;
            }
        }
    }
}
