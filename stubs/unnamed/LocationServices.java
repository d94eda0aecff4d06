package unnamed;

import android.content.Context;

/** Stand-in for Play services' location entry point (obfuscated a = the fused location client). */
public class LocationServices {
    public static FusedLocationProviderClient a(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
