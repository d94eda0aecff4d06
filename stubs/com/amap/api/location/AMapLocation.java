package com.amap.api.location;

import android.location.Location;

/** Stand-in for AMap's location fix: an Android Location plus the library's error code and text (0 = fix). */
public class AMapLocation extends Location {
    private final int mErrorCode;
    private final String mErrorInfo;

    public AMapLocation(Location fix, int errorCode, String errorInfo) {
        super(fix);
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }
}
