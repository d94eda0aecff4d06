package unnamed;

/** Stand-in for the maps' UI settings (obfuscated setters): which on-map controls show. */
public class UiSettings {
    boolean mZoomControls = true;
    boolean mMyLocationButton = true;
    boolean mScaleControls = true;

    public void a(boolean enabled) {
        mZoomControls = enabled;
    }

    public void b(boolean enabled) {
        mMyLocationButton = enabled;
    }

    public void c(boolean enabled) {
        mScaleControls = enabled;
    }
}
