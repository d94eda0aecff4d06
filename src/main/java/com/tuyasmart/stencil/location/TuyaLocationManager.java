package com.tuyasmart.stencil.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tuyasmart.stencil.bean.location.LocationBean;

/**
 * Keeps the phone's last known position: the newest the system knows (GPS, then network), or the
 * one remembered before when the system knows none or may not be asked.
 */
public class TuyaLocationManager {
    private static LocationBean sLocation;
    private final LocationManager mManager;

    private TuyaLocationManager(Context context) {
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static TuyaLocationManager getInstance(Context context) {
        return new TuyaLocationManager(context);
    }

    public LocationBean getLocation() {
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = mManager.getLastKnownLocation(provider);
                if (last != null) {
                    sLocation = new LocationBean(last.getLatitude(), last.getLongitude());
                    break;
                }
            }
        } catch (SecurityException ignored) {
            // no location permission: keep the remembered position
        }
        return sLocation;
    }
}
