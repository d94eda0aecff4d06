package com.tuya.smart.sdk;

import android.app.Application;

import com.tuya.smart.home.sdk.TuyaCloud;

import de.greenrobot.event.EventBus;

/** Stand-in for the home SDK's entry: keeps the application and the event bus, seeds the cloud. */
public class TuyaSdk {
    private static Application sApplication;
    private static EventBus sEventBus;

    /** Stores the application, makes the bus once and loads the cloud's seed file afresh. */
    public static void init(Application application) {
        sApplication = application;
        getEventBus();
        TuyaCloud.get().reset();
        TuyaCloud.get().loadSeed();
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static synchronized EventBus getEventBus() {
        if (sEventBus == null) {
            sEventBus = new EventBus();
        }
        return sEventBus;
    }
}
