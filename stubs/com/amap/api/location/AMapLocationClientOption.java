package com.amap.api.location;

/** Stand-in for AMap's location options: the locating mode. */
public class AMapLocationClientOption {
    AMapLocationMode mMode = AMapLocationMode.Hight_Accuracy;

    public void setLocationMode(AMapLocationMode mode) {
        mMode = mode;
    }

    /** The library's locating modes (its spelling). */
    public enum AMapLocationMode {
        Battery_Saving, Hight_Accuracy
    }
}
