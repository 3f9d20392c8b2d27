/*
 * Keeps the device's latest GPS fix as a BDLocation in one shared object. init subscribes to GPS
 * updates only when fine-location permission is granted. Every update replaces the stored fix.
 */
package com.telsarix.android.tv.fans.track;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocation;

/**
 * 粉丝自己的位置：init 后跟随设备的GPS定位，getLastLocation 为最后一次定位(无定位时为 null)，onStop 停止定位
 */
public class LocationManager implements LocationListener {

    private static LocationManager instance;

    private android.location.LocationManager systemManager;
    private BDLocation lastLocation;

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void init(Context context) {
        systemManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without the permission nothing is registered, and lastLocation stays null until a later
        // init call succeeds.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Location last = systemManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            if (last != null) {
                onLocationChanged(last);
            }
            // Updates arrive at most about every 5000 ms, with no minimum distance. Because no
            // Looper argument is passed, they are delivered on the calling thread's Looper, so
            // init must run on a thread that has one.
            systemManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 5000L, 0f, this);
        }
    }

    public BDLocation getLastLocation() {
        return lastLocation;
    }

    public void onStop() {
        // Does nothing if init never ran.
        if (systemManager != null) {
            systemManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Builds a new object for each fix, holding only latitude and longitude; all other
        // BDLocation fields keep their defaults.
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        lastLocation = bdLocation;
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
