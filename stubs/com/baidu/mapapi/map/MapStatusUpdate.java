/*
 * Stand-in for the Baidu map SDK (a renderer, not served): called members only.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/** A change of the map status: a new centre (and zoom, when given), or a box to show. */
public class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current) {
        if (bounds != null) {
            // Keeps the current zoom, whereas Baidu also changes the zoom so the whole box fits.
            return new MapStatus(bounds.getCenter(), current.zoom);
        }
        return new MapStatus(status.target != null ? status.target : current.target,
                status.zoom >= 0 ? status.zoom : current.zoom);
    }
}
