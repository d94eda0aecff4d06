/*
 * Reads the is_support_speech flag from the application's manifest meta-data into a new
 * AppConfigBean on every call. Any failed lookup leaves the flag false.
 */
package com.tuyasmart.stencil.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's configuration, read from the application's meta-data in the manifest.
 */
public class TuyaAppConfig {

    public static final String META_SUPPORT_SPEECH = "is_support_speech";

    public static AppConfigBean getAppConfigBean(Context context) {
        AppConfigBean bean = new AppConfigBean();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and a missing key falls back to
            // false.
            bean.supportSpeech = info.metaData != null && info.metaData.getBoolean(META_SUPPORT_SPEECH, false);
        } catch (PackageManager.NameNotFoundException e) {
            // Lookup of the app's own package should not fail, but the flag still ends up false if
            // it does.
            bean.supportSpeech = false;
        }
        return bean;
    }

    /** Flags of the app configuration. */
    public static class AppConfigBean {
        private boolean supportSpeech;

        public boolean isSupportSpeech() {
            return supportSpeech;
        }
    }
}
