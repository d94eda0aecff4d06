package com.tuya.smart.android.device.event;

import com.tuya.smart.common.BaseEventModel;

/**
 * Sent for data a device sent over MQTT, as JSON text.
 */
public class DataRecieveEventModel extends BaseEventModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
