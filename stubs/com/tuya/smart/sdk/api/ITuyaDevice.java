package com.tuya.smart.sdk.api;

/** Stand-in for the home SDK's handle on one device; each call goes to TuyaCloud. */
public interface ITuyaDevice {
    void renameDevice(String name, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    void resetFactory(IResultCallback callback);

    /** Sends a dps JSON object to the device; its dps change. */
    void publishDps(String dps, IResultCallback callback);

    void onDestroy();
}
