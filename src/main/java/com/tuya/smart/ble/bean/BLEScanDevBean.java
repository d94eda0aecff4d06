package com.tuya.smart.ble.bean;

/**
 * A BLE device seen in a scan: its name, address, signal and what its advertisement carries.
 */
public class BLEScanDevBean {
    public String name;
    public String address;
    public int rssi;
    private final ScanDataBean mScanData;

    public BLEScanDevBean(String name, String address, int rssi, ScanDataBean scanData) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        mScanData = scanData;
    }

    public ScanDataBean getScanDataBean() {
        return mScanData;
    }

    /** The advertised data of a single BLE device. */
    public static class ScanDataBean {
        private final String mUuid;

        public ScanDataBean(String uuid) {
            mUuid = uuid;
        }

        public String getDevUuIdString() {
            return mUuid;
        }
    }
}
