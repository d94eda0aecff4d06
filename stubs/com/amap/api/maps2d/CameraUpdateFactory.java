package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

/** Stand-in for AMap's camera update factory. */
public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(Double.NaN, Double.NaN, zoom);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        // Only the target and zoom are carried, so the map keeps its old tilt and bearing; AMap's
        // own update applies the whole position.
        return new CameraUpdate(position.target.latitude, position.target.longitude, position.zoom);
    }
}
