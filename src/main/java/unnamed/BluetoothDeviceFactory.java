package unnamed;

import com.tuya.smart.sdk.api.ITuyaDevice;

/**
 * Hands out the device handle of a Bluetooth device.
 */
public class BluetoothDeviceFactory {

    public ITuyaDevice createDevice(String devId) {
        return new BleTuyaDevice(devId);
    }
}
