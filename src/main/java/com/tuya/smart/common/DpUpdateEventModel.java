package com.tuya.smart.common;

/**
 * Posted by the SDK when a device's dps change: the device, its dps as JSON, and whether the
 * change came over the LAN.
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
