package unnamed;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Maps' camera update factory. */
public class GoogleCameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target.a, target.b, zoom);
    }
}
