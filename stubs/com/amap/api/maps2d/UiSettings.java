package com.amap.api.maps2d;

/** Stand-in for AMap's UI settings: which on-map controls show. */
public class UiSettings {
    boolean mZoomControls = true;
    boolean mScaleControls = true;

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControls = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControls = enabled;
    }
}
