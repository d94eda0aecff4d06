package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Handles the routes it is registered for in {@link UrlRouter}.
 */
public abstract class RouteHandler {
    public abstract void route(Context context, String route, Bundle bundle, int requestCode);
}
