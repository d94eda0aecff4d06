package com.tuya.smart.common;

/**
 * Posted by the SDK when a device's dps change: the device, its dps as JSON, and whether the
 * change came over the LAN.
 */
public class DpUpdateEventModel extends BaseEventModel {
    private final String devId;
    private final String dps;
    private final boolean type;

    public DpUpdateEventModel(String devId, String dps, boolean type) {
        this.devId = devId;
        this.dps = dps;
        this.type = type;
    }

    public String getDevId() {
        return devId;
    }

    public String getDps() {
        return dps;
    }

    public boolean getType() {
        return type;
    }
}
