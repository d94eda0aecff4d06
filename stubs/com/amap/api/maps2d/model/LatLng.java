package com.amap.api.maps2d.model;

/** Stand-in for AMap's coordinate (obfuscated fields: a = latitude, b = longitude). */
public class LatLng {
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        a = latitude;
        b = longitude;
    }
}
