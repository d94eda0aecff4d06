/*
 * Wraps a cloud device handle so that a dp publish first checks the radio link. When the registry
 * reports the device online and the scanner knows it, the dps are merged into the scanner's device
 * map and then sent to the cloud handle. Otherwise the callback gets an error and nothing is sent.
 * Renaming, removal, reset and destroy pass straight to the cloud handle.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.ble.SingleBleProvider;
import com.tuya.smart.ble.manager.BLEScanner;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

/**
 * The handle of a single BLE device: dps go to the linked device over the radio and then to the
 * cloud; name, unbinding and reset are the cloud's.
 */
public class BleTuyaDevice implements ITuyaDevice {
    private final String mDevId;
    private final ITuyaDevice mCloud;

    public BleTuyaDevice(String devId) {
        mDevId = devId;
        mCloud = TuyaHomeSdk.newDeviceInstance(devId);
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        boolean online = BleDeviceRegistry.getInstance().getOnlineStatus(mDevId) == SingleBleProvider.LINK_STATUS_ONLINE;
        // The scanner lookup runs only when the device is online, so an offline device and one the
        // scanner doesn't know end in the same error.
        BLEScanner.Device device = online ? BLEScanner.getInstance().find(mDevId) : null;
        if (device == null) {
            callback.onError("20031", "device not linked");
            return;
        }
        // The parsed keys are merged into the local dp map before the cloud call, so the local map
        // holds them even if the cloud publish later reports an error.
        device.dps.putAll(JSON.parseObject(dps));
        mCloud.publishDps(dps, callback);
    }

    @Override
    public void renameDevice(String name, IResultCallback callback) {
        mCloud.renameDevice(name, callback);
    }

    @Override
    public void removeDevice(IResultCallback callback) {
        mCloud.removeDevice(callback);
    }

    @Override
    public void resetFactory(IResultCallback callback) {
        mCloud.resetFactory(callback);
    }

    @Override
    public void onDestroy() {
        mCloud.onDestroy();
    }
}
