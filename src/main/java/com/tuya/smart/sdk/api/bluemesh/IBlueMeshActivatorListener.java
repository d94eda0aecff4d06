package com.tuya.smart.sdk.api.bluemesh;

/**
 * Hears each node a mesh activator pairs or fails to pair, then the end.
 */
public interface IBlueMeshActivatorListener {
    void onSuccess(String mac, String devId);

    void onError(String mac, String errorCode, String errorMsg);

    void onFinish();
}
