/*
 * Provides a static MQTT reconnect entry point whose body does no work.
 */
package com.tuya.smart.android.device.model;

public class MqttManager {

    public static void reConnectMqtt() {
    }
}
