package com.tuya.smart.android.device.event;

import com.tuya.smart.common.BaseEventModel;

/**
 * Sent for a camera push: the device, the push time, the event type and its data.
 */
public class DataPushEventModel extends BaseEventModel {
    private final String devId;
    private final Integer timestamp;
    private final String etype;
    private final String edata;

    public DataPushEventModel(String devId, Integer timestamp, String etype, String edata) {
        this.devId = devId;
        this.timestamp = timestamp;
        this.etype = etype;
        this.edata = edata;
    }

    public String getDevId() {
        return devId;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public String getEtype() {
        return etype;
    }

    public String getEdata() {
        return edata;
    }
}
