package unnamed;

import android.content.Context;

import com.tuya.smart.panel.firmware.presenter.IFirmwareUpgrade;

/**
 * Hands out the firmware upgrade of a Bluetooth device (ability 5).
 */
public class FirmwareUpgradeFactory {

    public IFirmwareUpgrade create(Context context, String devId) {
        return new BleFirmwareUpgrade(context, devId);
    }
}
