package com.amap.api.maps2d.model;

/** Stand-in for AMap's camera position (obfuscated field a = the target). */
public class CameraPosition {
    public final LatLng a;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        a = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
