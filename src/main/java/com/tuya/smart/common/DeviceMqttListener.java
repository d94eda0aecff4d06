package com.tuya.smart.common;

/**
 * Receives the beans an MQTT channel hands out for the class it was registered for.
 */
public interface DeviceMqttListener {
    void onResult(Object data);
}
