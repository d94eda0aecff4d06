package unnamed;

import android.content.Context;

import com.tuya.smart.ble.SingleBleProvider;
import com.tuya.smart.ble.manager.BLEScanner;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.firmware.presenter.IFirmwareUpgrade;
import com.tuya.smart.utils.DialogUtil;

/**
 * Firmware upgrade of a single BLE device over its link: the device installs the update it
 * offers; a dialog tells the new version, that it is up to date, or that it is not linked.
 */
public class BleFirmwareUpgrade implements IFirmwareUpgrade {
    private final Context mContext;
    private final String mDevId;

    public BleFirmwareUpgrade(Context context, String devId) {
        mContext = context;
        mDevId = devId;
    }

    @Override
    public void startUpgrade() {
        if (BleDeviceRegistry.getInstance().getOnlineStatus(mDevId) != SingleBleProvider.LINK_STATUS_ONLINE) {
            DialogUtil.showMessageDialog(mContext, mContext.getString(R.string.check_update), mContext.getString(R.string.fail));
            return;
        }
        String version = BLEScanner.getInstance().upgrade(mDevId);
        DialogUtil.showMessageDialog(mContext, mContext.getString(version == null ? R.string.firmware_no_update_title : R.string.success),
                version == null ? "" : version);
    }
}
