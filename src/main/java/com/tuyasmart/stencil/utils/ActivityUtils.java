/*
 * Static helpers that start a screen by class, optionally finishing the caller, and close a
 * screen.
 */
package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Starting and leaving screens.
 */
public class ActivityUtils {

    public static final int ANIMATE_NONE = 0;

    public static void gotoActivity(Activity from, Class<? extends Activity> clazz, int animateType, boolean finish) {
        from.startActivity(new Intent(from, clazz));
        // finish runs after startActivity, so the new screen is launched before the caller goes
        // away.
        if (finish) {
            from.finish();
        }
    }

    public static void back(Activity activity) {
        back(activity, ANIMATE_NONE);
    }

    public static void back(Activity activity, int animateType) {
        activity.finish();
    }
}
