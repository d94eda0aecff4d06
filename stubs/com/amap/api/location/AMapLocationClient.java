package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Stand-in for AMap's location client: fixes come from Android's LocationManager (GPS in high
 * accuracy mode, else network); a missing permission is reported as the library's error 12.
 */
public class AMapLocationClient implements LocationListener {
    private final LocationManager mManager;
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        // High-accuracy mode listens to GPS alone here and any other mode to the network provider,
        // while AMap's own high-accuracy mode combines GPS and network positioning.
        String provider = mOption.mMode == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            mManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            mListener.onLocationChanged(new AMapLocation(new Location(provider), 12, e.getMessage()));
        }
    }

    public void stopLocation() {
        mManager.removeUpdates(this);
    }

    public void onDestroy() {
        stopLocation();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (mListener != null) {
            mListener.onLocationChanged(new AMapLocation(location, 0, "success"));
        }
    }
}
