/*
 * Reuses the parent's step loop but replaces activate, so each node is handed to ConfigWifiTask
 * with the builder's SSID, password and token. Each step ends in the task's callback, which binds
 * the node on success or reports the error, then calls next.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;

/**
 * Gives the found gateways the builder's Wi-Fi and token one by one and binds each that joins.
 */
class BlueMeshWifiActivatorImpl extends BlueMeshActivatorImpl {
    private final ConfigWifiTask mTask = new ConfigWifiTask(new ConfigWifiCallback() {
        @Override
        public void onConfigSuccess(SearchDeviceBean bean, String token) {
            mBuilder.getListener().onSuccess(bean.getMacAdress(), bind(bean.getMacAdress()));
            next();
        }

        @Override
        public void onConfigFailure(SearchDeviceBean bean, String errorCode, String errorMsg) {
            mBuilder.getListener().onError(bean.getMacAdress(), errorCode, errorMsg);
            next();
        }
    });

    BlueMeshWifiActivatorImpl(TuyaBlueMeshActivatorBuilder builder) {
        super(builder);
    }

    @Override
    void activate(SearchDeviceBean bean) {
        mTask.startConfig(bean, mBuilder.getWifiSsid(), mBuilder.getWifiPassword(), mBuilder.getToken());
    }

    @Override
    public void stopActivator() {
        // The parent sets mStopped first, so when a late callback calls next, that step returns
        // without pairing another node.
        super.stopActivator();
        mTask.stopConfig();
    }
}
