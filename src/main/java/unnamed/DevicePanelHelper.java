/*
 * Sends one cloud request with the device id and turns the answer into a message for the user. A
 * failure shows a toast with the server's error text. A success shows a dialog whose title says
 * either that the firmware is current or that a newer version is out.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.R;
import com.tuya.smart.utils.DialogUtil;

/**
 * Asks the cloud for a device's firmware ("firmware.info": current and latest version) and tells
 * whether a newer one is out. {@link #onDestroy()} drops an answer still pending.
 */
public class DevicePanelHelper extends Business {
    private final Context mContext;
    private final String mDevId;

    public DevicePanelHelper(Context context, String devId) {
        mContext = context;
        mDevId = devId;
    }

    public void checkFirmwareUpdate() {
        JSONObject params = new JSONObject();
        params.put("devId", mDevId);
        // The answer is parsed as a plain JSON object and handed to the listener when it arrives.
        asyncRequest("firmware.info", params, JSONObject.class, new ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject info, String apiName) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.fail) + " " + response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject info, String apiName) {
                // The versions are compared as plain strings. For example, current "1.0.2" with
                // latest "1.0.2" gives the no-update title, while current "1.0.2" with latest
                // "1.1.0" gives the new-update title with "1.1.0" filled in.
                String latest = info.getString("latest");
                String title = latest.equals(info.getString("current"))
                        ? mContext.getString(R.string.firmware_no_update_title)
                        : mContext.getString(R.string.panel_new_update, latest);
                DialogUtil.showMessageDialog(mContext, title, "");
            }
        });
    }
}
