package com.tuyasmart.stencil.app;

import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

/**
 * The app environment, read from the global settings: the cloud environment ("app_env",
 * ONLINE when unset) and the cloud host ("cloud_host", this machine when unset).
 */
public class Wgine {
    public static final String KEY_ENV = "app_env";
    public static final String KEY_HOST = "cloud_host";

    public static ApiConfig.EnvConfig getEnv() {
        String env = PreferencesGlobalUtil.getString(KEY_ENV);
        return env == null ? ApiConfig.EnvConfig.ONLINE : ApiConfig.EnvConfig.valueOf(env);
    }

    public static String getHost() {
        String host = PreferencesGlobalUtil.getString(KEY_HOST);
        return host == null ? "127.0.0.1" : host;
    }
}
