/*
 * Turns taps on home page items into actions. Switching reuses one publish manager per item, kept
 * in the model's map under the item's UI id, and sends a single-key dp JSON. Tapping an item opens
 * its group or device panel, and adding a device starts the mesh pairing screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.bluemesh.activity.MeshConfigActivity;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.family.bean.HomeItemUIBean;
import com.tuya.smart.homepage.family.model.manager.FamilyHomeDataManager;
import com.tuya.smart.panel.base.activity.PanelMoreActivity;

import java.util.Map;

/**
 * Acts on the home page items: switches them, opens their "more" panel, and opens pairing.
 */
public class HomePresenter extends BasePresenter {
    private final Context mContext;
    private final DpStatusModel mModel;

    public HomePresenter(Context context, long homeId, FamilyHomeDataManager dataManager) {
        mContext = context;
        // The model gets the base presenter's handler and the home id.
        mModel = new DpStatusModel(context, mHandler, homeId);
        mModel.setDataManager(dataManager);
    }

    /**
     * Publishes the opposite of the item's switch dp; a refused or unknown item shows a failure
     * toast.
     */
    public void toggleSwitch(HomeItemUIBean item) {
        String uiId = item.getUIId();
        Map<String, GroupDeviceManager> managers = mModel.getGroupManagers();
        // A manager is created the first time an item is switched and is reused on later taps.
        if (!managers.containsKey(uiId)) {
            managers.put(uiId, item.isGroup() ? new GroupDeviceManager(item.getGroupId())
                    : new GroupDeviceManager(item.getDevId()));
        }
        JSONObject dps = new JSONObject();
        // A null or false switch state counts as off, so both publish true; only TRUE publishes
        // false. For example, an item with dp id "1" that is on sends {"1":false}.
        dps.put(item.getSwitchDpId(), !Boolean.TRUE.equals(item.getSwitchOn()));
        int code = item.isGroup()
                ? mModel.publishGroupDps(uiId, item.getGroupId(), dps.toJSONString())
                : mModel.publishDeviceDps(uiId, item.getDevId(), dps.toJSONString());
        // Any nonzero code from the model shows the failure toast; a zero code shows nothing.
        if (code != 0) {
            ToastUtil.showToast(mContext, R.string.fail);
        }
    }

    public void clickDevice(HomeItemUIBean item) {
        if (item.isGroup()) {
            PanelMoreActivity.startGroup(mContext, item.getGroupId());
        } else {
            PanelMoreActivity.startDevice(mContext, item.getDevId());
        }
    }

    public void addDevice() {
        mContext.startActivity(new Intent(mContext, MeshConfigActivity.class));
    }

    @Override
    public void onDestroy() {
        // The model is released before the base presenter.
        mModel.onDestroy();
        super.onDestroy();
    }
}
