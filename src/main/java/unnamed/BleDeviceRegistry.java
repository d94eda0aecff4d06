package unnamed;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.ble.bean.BLEScanDevBean;
import com.tuya.smart.ble.manager.BLEScanner;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.router.ActionBusiness;
import com.tuya.smart.router.ActionParams;
import com.tuya.smart.router.ActionResponse;
import com.tuyasmart.stencil.manager.FamilyManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.tuya.smart.ble.SingleBleProvider.LINK_STATUS_LINKING;
import static com.tuya.smart.ble.SingleBleProvider.LINK_STATUS_OFFLINE;
import static com.tuya.smart.ble.SingleBleProvider.LINK_STATUS_ONLINE;

/**
 * The single BLE devices the app links to, by device id (the device's UUID): a device to link is
 * linking while the radio scans for it and online once the scan finds it; a device being
 * configured is also bound to the current home in the cloud when found.
 */
public final class BleDeviceRegistry {
    private static final BleDeviceRegistry INSTANCE = new BleDeviceRegistry();

    private final Map<String, Integer> mStatus = new HashMap<>();
    private final Set<String> mToBind = new HashSet<>();

    public static BleDeviceRegistry getInstance() {
        return INSTANCE;
    }

    private BleDeviceRegistry() {
    }

    /** 10 offline, 11 linking, 12 online. */
    public int getOnlineStatus(String devId) {
        Integer status = mStatus.get(devId);
        return status == null ? LINK_STATUS_OFFLINE : status;
    }

    /** The dps an online device reports, as a JSON object; "{}" when it is not online. */
    public String getAllDps(String devId) {
        BLEScanner.Device device = getOnlineStatus(devId) == LINK_STATUS_ONLINE ? BLEScanner.getInstance().find(devId) : null;
        return JSON.toJSONString(device == null ? new HashMap<>() : device.dps);
    }

    public void addLinkDevices(String devicesIdJSON) {
        for (String devId : JSON.parseArray(devicesIdJSON, String.class)) {
            link(devId);
        }
    }

    public void startConfig(String devUUId) {
        mToBind.add(devUUId);
        link(devUUId);
    }

    /** Answers the listener with the device's signal strength, or null when it is out of range. */
    public void requestRssi(ActionParams params, ActionBusiness.ActionResponseListener listener) {
        BLEScanner.Device device = BLEScanner.getInstance().find(String.valueOf(params.getActionData("devId")));
        listener.onResponse(ActionResponse.success(device == null ? null : device.rssi, params));
    }

    /** Stops the scan; the devices still linking go offline and are not configured. */
    public void stopScan() {
        BLEScanner.getInstance().stopScan();
        mToBind.clear();
        for (Map.Entry<String, Integer> entry : mStatus.entrySet()) {
            if (entry.getValue() == LINK_STATUS_LINKING) {
                entry.setValue(LINK_STATUS_OFFLINE);
            }
        }
    }

    private void link(String devId) {
        if (getOnlineStatus(devId) == LINK_STATUS_ONLINE) {
            return;
        }
        mStatus.put(devId, LINK_STATUS_LINKING);
        if (!BLEScanner.getInstance().isScanning()) {
            BLEScanner.getInstance().startScan(this::onScan);
        }
    }

    private void onScan(BLEScanner.Device device) {
        BLEScanDevBean bean = BLEScanner.getInstance().parseScanDevice(device.name, device.address, device.rssi, device.scanRecord());
        String devId = bean == null ? null : bean.getScanDataBean().getDevUuIdString();
        if (getOnlineStatus(devId) != LINK_STATUS_LINKING) {
            return;
        }
        if (mToBind.remove(devId)) {
            TuyaCloud.get().bindDevice(FamilyManager.getInstance().getCurrentHomeId(), devId, device.name, "ble");
        }
        mStatus.put(devId, LINK_STATUS_ONLINE);
        if (!mStatus.containsValue(LINK_STATUS_LINKING)) {
            BLEScanner.getInstance().stopScan();
        }
    }
}
