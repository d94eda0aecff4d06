package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The application context and the name of the running process. The Application calls
 * {@link #init} first thing in onCreate.
 */
public class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();
    private static Context sContext;

    public static void init(Application app) {
        sContext = app;
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return sContext;
    }

    public String getProcessName() {
        return Application.getProcessName();
    }
}
