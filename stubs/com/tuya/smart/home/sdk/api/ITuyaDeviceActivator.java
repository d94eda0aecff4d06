package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.ITuyaGetBeanCallback;

/** Stand-in for the home SDK's pairing entry. */
public interface ITuyaDeviceActivator {
    /** Hands back a new pairing token of the home (null for an unknown home). */
    void getActivatorToken(long homeId, ITuyaGetBeanCallback<String> callback);
}
