package unnamed;

import com.amap.api.maps2d.model.CameraPosition;

/** Stand-in for AMap's camera update factory (obfuscated a = zoom to). */
public class AMapCameraUpdateFactory {
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(Double.NaN, Double.NaN, zoom);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position.a.a, position.a.b, position.zoom);
    }
}
