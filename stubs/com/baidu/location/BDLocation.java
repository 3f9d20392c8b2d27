/*
 * Stand-in for the Baidu location SDK (a device, not served): a position fix. The app's
 * track.LocationManager fills it from Android's own LocationManager. Called members only.
 */
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
