/*
 * Forwards every location fix from the Android location framework to the server through
 * ApiService.putUserLocation. Longitude is sent before latitude, both as decimal strings, and the
 * last two arguments are null. Provider status, enable and disable events are ignored.
 */
package com.telsarix.android.tv.player.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.telsarix.android.tv.player.b.b.ApiService;

/**
 * 直播中把实时位置发给服务器
 */
class LiveLocationListener implements LocationListener {

    final LiveActivity activity;

    LiveLocationListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // String.valueOf on a double uses Double.toString, so values below 0.001 in size come out
        // in exponent form, for example 1.0E-4.
        ApiService.putUserLocation(String.valueOf(location.getLongitude()),
                String.valueOf(location.getLatitude()), null, null);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
