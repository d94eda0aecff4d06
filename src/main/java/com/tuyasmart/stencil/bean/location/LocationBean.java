/*
 * Immutable latitude and longitude pair, set once by the constructor with no range checks.
 */
package com.tuyasmart.stencil.bean.location;

/**
 * A remembered position of the phone.
 */
public class LocationBean {
    private final double lat;
    private final double lon;

    public LocationBean(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
