package com.google.android.gms.location;

/** Stand-in for Play services' location request. */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private long mInterval = 3600000L;
    private long mFastestInterval = 600000L;
    private int mPriority = 102;

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void setFastestInterval(long fastestInterval) {
        mFastestInterval = fastestInterval;
    }

    public void setPriority(int priority) {
        // This stub accepts any int, while Play services rejects an unknown priority with an
        // IllegalArgumentException.
        mPriority = priority;
    }

    public long getFastestInterval() {
        return mFastestInterval;
    }

    public int getPriority() {
        return mPriority;
    }
}
