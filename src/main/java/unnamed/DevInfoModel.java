/*
 * Reads the device from the SDK's cached device data, with no network call, and turns it into
 * labelled rows for the info screen. The labels come from string resources of the context the
 * model was built with.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.model.IDevInfoModel;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/**
 * The info rows (label, value) of a device: posts 2 with the rows, or 1 when the device is unknown.
 */
public class DevInfoModel extends BaseModel implements IDevInfoModel {

    public DevInfoModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void requestDevInfo(String devId) {
        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // An unknown id stops here, so no partial rows are posted.
        if (dev == null) {
            resultError(1, "DEVICE_NOT_FOUND", mContext.getString(R.string.panel_dev_not_found));
            return;
        }
        ArrayList<Pair<String, String>> rows = new ArrayList<>();
        // The rows go out in this order: id, name, product id.
        rows.add(new Pair<>(mContext.getString(R.string.panel_info_id), dev.getDevId()));
        rows.add(new Pair<>(mContext.getString(R.string.panel_info_name), dev.getName()));
        rows.add(new Pair<>(mContext.getString(R.string.panel_info_product), dev.getProductId()));
        resultSuccess(2, rows);
    }

    /**
     * The model holds nothing of its own, so there is nothing to release.
     */
    @Override
    public void onDestroy() {
    }
}
