package com.amap.api.maps2d;

import android.location.Location;

/** Stand-in for AMap's location source: the map activates it when its location layer is on. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    /** The map's location layer, handed to the source; it is given each fix. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
