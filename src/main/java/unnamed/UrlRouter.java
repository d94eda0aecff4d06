package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The route table. A route registered to a {@link RouteHandler} goes to its handler; one registered
 * to an Activity class starts that Activity; any other route starts an Intent whose action is the
 * route name, limited to this app's package. Extras travel with the started Intent.
 */
public class UrlRouter {
    private static final Map<String, Object> sRoutes = new HashMap<>();

    public static void register(String route, RouteHandler handler) {
        sRoutes.put(route, handler);
    }

    public static void register(String route, Class<? extends Activity> activity) {
        sRoutes.put(route, activity);
    }

    public static Builder makeBuilder(Context context, String route) {
        return new Builder(context, route);
    }

    public static void execute(Builder builder) {
        Object target = sRoutes.get(builder.mRoute);
        if (target instanceof RouteHandler) {
            ((RouteHandler) target).route(builder.mContext, builder.mRoute, builder.mExtras, -1);
            return;
        }
        Intent intent = target != null
                ? new Intent(builder.mContext, (Class<?>) target)
                : new Intent(builder.mRoute).setPackage(builder.mContext.getPackageName());
        intent.putExtras(builder.mExtras);
        if (!(builder.mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        builder.mContext.startActivity(intent);
    }

    /**
     * A route and the extras it carries.
     */
    public static class Builder {
        private final Context mContext;
        private final String mRoute;
        private final Bundle mExtras = new Bundle();

        Builder(Context context, String route) {
            mContext = context;
            mRoute = route;
        }

        public Builder putExtras(Bundle bundle) {
            mExtras.putAll(bundle);
            return this;
        }
    }
}
