package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for AMap's reverse-geocode query: a point, a radius in metres and the coordinate type. */
public class RegeocodeQuery {
    final LatLonPoint mPoint;
    final float mRadius;
    final String mType;

    public RegeocodeQuery(LatLonPoint point, float radius, String type) {
        mPoint = point;
        mRadius = radius;
        mType = type;
    }
}
