package com.tuya.smart.android.device.event;

import com.tuya.smart.common.BaseEventModel;

/**
 * Sent when a device's dps change: the device, its dps as JSON, and the flag it came with.
 */
public class DpUpdateEventModel extends BaseEventModel {
    private final String devId;
    private final String dps;
    private final boolean lan;

    public DpUpdateEventModel(String devId, String dps, boolean lan) {
        this.devId = devId;
        this.dps = dps;
        this.lan = lan;
    }

    public String getDevId() {
        return devId;
    }

    public String getDps() {
        return dps;
    }

    public boolean isLan() {
        return lan;
    }
}
