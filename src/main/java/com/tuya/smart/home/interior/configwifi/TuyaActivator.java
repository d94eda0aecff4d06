/*
 * Hands out the device activator that TuyaHomeSdk provides, behind a static synchronized accessor.
 */
package com.tuya.smart.home.interior.configwifi;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaDeviceActivator;

public class TuyaActivator {
    public static synchronized ITuyaDeviceActivator getInstance() {
        return TuyaHomeSdk.getActivatorInstance();
    }
}
