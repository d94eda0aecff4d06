package com.tuya.smart.common;

/**
 * Data a device sent over MQTT, as its JSON text.
 */
public class MqttDataReceivedBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
