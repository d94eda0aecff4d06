package com.tuya.smart.android.base;

import android.app.Application;

import com.tuya.smart.sdk.TuyaSdk;

import de.greenrobot.event.EventBus;

/** Stand-in for the SDK base's entry: the same application and event bus as TuyaSdk. */
public class TuyaSmartSdk {
    public static EventBus getEventBus() {
        return TuyaSdk.getEventBus();
    }

    public static Application getApplication() {
        return TuyaSdk.getApplication();
    }
}
