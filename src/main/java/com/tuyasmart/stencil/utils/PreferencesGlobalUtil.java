/*
 * Stores global string and boolean settings in one private SharedPreferences file, opened through
 * the SDK's application context.
 */
package com.tuyasmart.stencil.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * App-wide settings kept in the app's SharedPreferences.
 */
public class PreferencesGlobalUtil {

    private static final String PREFS_NAME = "preferences_global";

    private static SharedPreferences prefs() {
        return TuyaSdk.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void set(String key, String value) {
        // apply saves in the background; reads in this process see the new value at once.
        prefs().edit().putString(key, value).apply();
    }

    public static void set(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        // null means unset; callers such as Wgine pick their own default from it.
        return prefs().getString(key, null);
    }

    public static Boolean getBoolean(String key) {
        // An unset key reads as false, so the boxed result is never null.
        return prefs().getBoolean(key, false);
    }
}
