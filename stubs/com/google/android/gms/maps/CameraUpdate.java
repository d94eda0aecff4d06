package com.google.android.gms.maps;

/** Stand-in for Google Maps' camera update: a target (NaN when kept) and a zoom. */
public class CameraUpdate {
    final double lat;
    final double lng;
    final float zoom;

    CameraUpdate(double lat, double lng, float zoom) {
        this.lat = lat;
        this.lng = lng;
        this.zoom = zoom;
    }

    boolean hasTarget() {
        return !Double.isNaN(lat);
    }
}
