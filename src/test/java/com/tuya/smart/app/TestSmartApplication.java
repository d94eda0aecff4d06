package com.tuya.smart.app;

import com.facebook.soloader.SoLoader;

/** The app under Robolectric: Fresco's native loader must be in test mode before the app starts. */
public class TestSmartApplication extends SmartApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
