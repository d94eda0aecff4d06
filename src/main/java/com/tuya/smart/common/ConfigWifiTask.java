/*
 * Sends a Wi-Fi SSID, password and token to a device found by a mesh search. It builds a
 * WifiConfigWorker from the device's vendor id, mesh address, MAC address and session key. The
 * outcome goes to the ConfigWifiCallback along with the same SearchDeviceBean, so the caller can
 * tell which device succeeded or failed. Each startConfig call that passes the SSID check stores a
 * new worker, and stopConfig stops only the most recent one.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;

public class ConfigWifiTask {
    private static final String TAG = "ConfigWifiInfo";
    private ConfigWifiCallback callback;
    private WifiConfigWorker configWorker;

    public ConfigWifiTask(ConfigWifiCallback callback) {
        this.callback = callback;
    }

    public void startConfig(SearchDeviceBean searchDeviceBean, String wifiSsid, String wifiPass, String token) {
        // A null or empty SSID fails at once with code "20027", and no worker is built. An empty
        // password is not checked here.
        if (TextUtils.isEmpty(wifiSsid)) {
            LogUtil.error(TAG, "wifi ssid is empty");
            // With no callback the failure is only logged.
            if (null != callback) {
                callback.onConfigFailure(searchDeviceBean, "20027", "wifi ssid is empty");
            }
        } else {
            LogUtil.debug(TAG, String.valueOf(searchDeviceBean.getVendorId()));

            // The anonymous listener turns the worker's plain success or failure into callback
            // calls that carry the device bean.
            configWorker = new WifiConfigBuilder().setVendorId(searchDeviceBean.getVendorId()).setMeshAddress(searchDeviceBean.getMeshAddress()).setMacAddress(searchDeviceBean.getMacAdress()).setSsid(wifiSsid).setPassword(wifiPass).setToken(token).setSessionKey(searchDeviceBean.getSessionKey()).setListener(new ActivatorCallbackHolder.ActivatorListener() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        // Success also returns the token given to startConfig.
                        callback.onConfigSuccess(searchDeviceBean, token);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onConfigFailure(searchDeviceBean, errorCode, errorMsg);
                    }
                }
            }).build();
            configWorker.start();

        }

    }

    /**
     * Does nothing if no worker was built, for example after an empty SSID.
     */
    public void stopConfig() {
        if (configWorker != null) {
            configWorker.stop();
        }
    }

}
