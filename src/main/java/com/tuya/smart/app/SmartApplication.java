package com.tuya.smart.app;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app's start: brings up the SDK, image loading, device events, the router and the routes.
 */
public class SmartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
