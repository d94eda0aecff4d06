package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' coordinate (obfuscated fields: a = latitude, b = longitude). */
public class LatLng {
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        a = latitude;
        b = longitude;
    }
}
