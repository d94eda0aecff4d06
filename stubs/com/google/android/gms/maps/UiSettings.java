package com.google.android.gms.maps;

/** Stand-in for Google Maps' UI settings: whether the my-location button shows. */
public class UiSettings {
    boolean mMyLocationButton = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButton = enabled;
    }
}
