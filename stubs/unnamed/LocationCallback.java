package unnamed;

import com.google.android.gms.location.LocationResult;

/** Stand-in for Play services' location callback. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
