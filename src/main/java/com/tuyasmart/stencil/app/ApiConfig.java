package com.tuyasmart.stencil.app;

/**
 * The cloud environments the app can run against.
 */
public class ApiConfig {

    /** The environment; ONLINE is the production cloud. */
    public enum EnvConfig {
        ONLINE, PREVIEW, DAILY
    }
}
