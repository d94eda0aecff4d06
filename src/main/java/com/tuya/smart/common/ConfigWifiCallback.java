package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;

/**
 * Hears whether a node joined the Wi-Fi it was given.
 */
public interface ConfigWifiCallback {
    void onConfigSuccess(SearchDeviceBean bean, String token);

    void onConfigFailure(SearchDeviceBean bean, String errorCode, String errorMsg);
}
