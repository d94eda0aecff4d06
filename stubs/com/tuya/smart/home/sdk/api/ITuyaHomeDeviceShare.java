package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IResultCallback;

/** Stand-in for the home SDK's device sharing. */
public interface ITuyaHomeDeviceShare {
    /** Drops a device someone shared with this user. */
    void removeReceivedDevShare(String devId, IResultCallback callback);
}
