package com.tuya.smart.ble.manager;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.ble.bean.BLEScanDevBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the phone's Bluetooth LE radio and the devices in its range. A test or example puts
 * devices in range; a scan reports each of them on the main looper; a single BLE device advertises
 * manufacturer data of company 0x07D0 carrying its UUID; mesh nodes advertise their mesh name; the
 * calls that talk to a device change and answer from that device's state.
 */
public class BLEScanner {
    private static final int COMPANY_ID = 0x07D0;
    private static final BLEScanner INSTANCE = new BLEScanner();

    private final Map<String, Device> mInRange = new LinkedHashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ScanCallback mCallback;

    public static BLEScanner getInstance() {
        return INSTANCE;
    }

    public void putInRange(Device device) {
        mInRange.put(device.address, device);
    }

    /** Takes every device out of range and stops the scan. */
    public void reset() {
        mInRange.clear();
        stopScan();
    }

    public Collection<Device> inRange() {
        return new ArrayList<>(mInRange.values());
    }

    /** The device in range with this address, or null. */
    public Device get(String address) {
        return mInRange.get(address);
    }

    /** The device in range with this UUID, or null. */
    public Device find(String uuid) {
        for (Device device : mInRange.values()) {
            if (uuid != null && uuid.equals(device.uuid)) {
                return device;
            }
        }
        return null;
    }

    /** Reads the manufacturer data of company 0x07D0 out of the record; null when it has none. */
    public BLEScanDevBean parseScanDevice(String name, String address, int rssi, byte[] record) {
        for (int i = 0; record != null && i + 3 < record.length && record[i] > 0; i += record[i] + 1) {
            int len = record[i];
            if ((record[i + 1] & 0xFF) == 0xFF && ((record[i + 2] & 0xFF) | (record[i + 3] & 0xFF) << 8) == COMPANY_ID) {
                String uuid = new String(record, i + 4, len - 3, StandardCharsets.UTF_8);
                return new BLEScanDevBean(name, address, rssi, new BLEScanDevBean.ScanDataBean(uuid));
            }
        }
        return null;
    }

    /** Reports every device in range to the callback until the scan stops. */
    public void startScan(final ScanCallback callback) {
        mCallback = callback;
        for (final Device device : inRange()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback == callback) {
                        callback.onScan(device);
                    }
                }
            });
        }
    }

    public void stopScan() {
        mCallback = null;
    }

    public boolean isScanning() {
        return mCallback != null;
    }

    /** Moves a node in range into the mesh; false when it is not in range. */
    public boolean provision(String address, String meshName) {
        Device device = mInRange.get(address);
        if (device != null) {
            device.meshName = meshName;
        }
        return device != null;
    }

    /** Gives a node (known by its session key) Wi-Fi; null when it joined, else why not. */
    public String configWifi(String address, String sessionKey, String ssid, String password, String token) {
        Device device = mInRange.get(address);
        if (device == null || !sessionKey.equals(device.sessionKey)) {
            return "device not reached";
        }
        if (!ssid.equals(device.apSsid) || !password.equals(device.apPassword)) {
            return "could not join " + ssid;
        }
        device.ssid = ssid;
        device.token = token;
        return null;
    }

    /** Installs the update a linked device offers; its new version, or null when it has none. */
    public String upgrade(String uuid) {
        Device device = find(uuid);
        String version = device == null ? null : device.update;
        if (version != null) {
            device.version = version;
            device.update = null;
        }
        return version;
    }

    /** Reports one device a scan found. */
    public interface ScanCallback {
        void onScan(Device device);
    }

    /** A device in range: what it advertises and the state it holds. */
    public static class Device {
        public String uuid;
        public String address;
        public String name;
        public int rssi;
        public final Map<String, Object> dps = new HashMap<>();
        /** The firmware it runs, and an update it offers (null when none). */
        public String version;
        public String update;
        /** Mesh nodes: mesh name ("out_of_mesh" before pairing), vendor, mesh address, key. */
        public String meshName;
        public int vendorId;
        public int meshAddress;
        public String sessionKey;
        /** The access point near it, and the network and token a Wi-Fi config gave it. */
        public String apSsid;
        public String apPassword;
        public String ssid;
        public String token;

        /** The advertising record: manufacturer data of company 0x07D0 carrying the UUID. */
        public byte[] scanRecord() {
            if (uuid == null) {
                return new byte[0];
            }
            byte[] id = uuid.getBytes(StandardCharsets.UTF_8);
            byte[] record = new byte[id.length + 4];
            record[0] = (byte) (id.length + 3);
            record[1] = (byte) 0xFF;
            record[2] = (byte) (COMPANY_ID & 0xFF);
            record[3] = (byte) (COMPANY_ID >> 8);
            System.arraycopy(id, 0, record, 4, id.length);
            return record;
        }
    }
}
