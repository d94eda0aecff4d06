package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' camera position (obfuscated field a = the target). */
public class CameraPosition {
    public final LatLng a;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        a = target;
        this.zoom = zoom;
    }
}
