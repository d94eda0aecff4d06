package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/** Stand-in for Play services' batch of fixes. */
public class LocationResult {
    private final List<Location> mLocations;

    public LocationResult(List<Location> locations) {
        mLocations = locations;
    }

    public List<Location> getLocations() {
        return mLocations;
    }
}
