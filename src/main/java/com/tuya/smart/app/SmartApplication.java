/*
 * Runs once at process start, on the main thread, and brings up each service in a fixed order. The
 * SDK and the app environment come first. Then come image loading, crash reporting, the MQTT
 * plugin, the device event registrations, the BLE provider's start event and the push route.
 */
package com.tuya.smart.app;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tuya.smart.ble.SingleBleProvider;
import com.tuya.smart.bugly.BuglyService;
import com.tuya.smart.common.DeviceEventRegistry;
import com.tuya.smart.common.MqttPlugin;
import com.tuya.smart.common.ServiceLocator;
import com.tuya.smart.fcmpush.FcmApp;
import com.tuya.smart.push.api.CrashReportService;
import com.tuya.smart.router.EventParams;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.AppEnvironment;
import unnamed.UrlRouter;

/**
 * The app's start: brings up the SDK, image loading, crash reports, device events, the router's
 * providers and the route table.
 */
public class SmartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TuyaSdk.init(this);
        AppEnvironment.init(this);
        Fresco.initialize(this);
        CrashReportService crashReport = new BuglyService();
        // The uncaught-exception handler is installed either way; the crash SDK itself is started
        // only when buglyOpen returns true.
        ServiceLocator.register(CrashReportService.class, crashReport);
        crashReport.ininCaughtExceptionHandler();
        if (crashReport.buglyOpen()) {
            crashReport.initBugly();
        }
        ServiceLocator.register(MqttPlugin.class, new MqttPlugin());
        DeviceEventRegistry.getInstance().registerAll();
        new SingleBleProvider().invokeEvent(new EventParams("event_application_on_create_in_main_thread"));
        UrlRouter.register("fcm_push", new FcmApp());
    }
}
