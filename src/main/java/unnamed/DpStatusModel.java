/*
 * Keeps, per UI item id, the operate beans and group device managers that send data point commands
 * for one family. Devices and groups are looked up through a data manager, which must be set with
 * setDataManager before any lookup or publish call. Publish methods return 0 when a manager for
 * the UI id took the command, -2 for the rejected cases and -1 when the target or its manager is
 * not found. The send result itself is only logged by a shared callback. clearIds and onDestroy
 * call onDestroy on each manager before dropping it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.homepage.family.model.IDpStatusModel;
import com.tuya.smart.homepage.family.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.family.operate.DeviceOperateBean;
import com.tuya.smart.homepage.family.operate.DpOperateBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.app.ApiConfig;
import com.tuyasmart.stencil.app.Wgine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DpStatusModel extends BaseModel implements IDpStatusModel {
    private final long familyId;
    private FamilyHomeDataManager dataManager;
    /**
     * One callback instance serves every publish call and only logs, so callers see only the
     * returned code.
     */
    private IResultCallback resultCallback = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            L.e("DpStatusModelHuohuo", "code " + code + " msg " + error);
        }

        @Override
        public void onSuccess() {
            L.d("DpStatusModelHuohuo", "publish success.");
        }
    };

    /**
     * Both maps are keyed by UI item id, and the getters return these same map objects, so callers
     * that fill them share this state.
     */
    private Map<String, DeviceOperateBean> operateBeans = new HashMap<>();
    private Map<String, GroupDeviceManager> groupManagers = new HashMap<>();

    public DpStatusModel(Context context, SafeHandler handler, long familyId) {
        super(context, handler);
        this.familyId = familyId;
    }

    @Override
    public long getFamilyId() {
        return familyId;
    }

    public void setDataManager(FamilyHomeDataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public Map<String, DeviceOperateBean> getOperateBeans() {
        return operateBeans;
    }

    @Override
    public Map<String, GroupDeviceManager> getGroupManagers() {
        return groupManagers;
    }

    @Override
    public GroupBean getGroupBean(long groupId) {
        return dataManager.getGroupBean(groupId);
    }

    public DeviceBean getDevice(String devId) {
        return dataManager.getDeviceBean(devId);
    }

    @Override
    public int publishGroupDps(String UIId, long groupId, String dps) {
        // Example: a group with 0 devices gives -2; a group with devices but no manager under UIId
        // stays -1; a manager found gives 0.
        int resultCode = -1;
        GroupBean desGroup = getGroupBean(groupId);
        if (null != desGroup) {
            if (desGroup.getDeviceNum() == 0) {
                resultCode = -2;
            } else {
                GroupDeviceManager groupManager = findGroupManager(UIId);
                if (null != groupManager) {
                    groupManager.publishDps(dps, resultCallback);
                    resultCode = 0;
                }
            }
        }
        return resultCode;
    }

    private GroupDeviceManager findGroupManager(String UIId) {
        GroupDeviceManager groupManager = null;
        if (groupManagers.containsKey(UIId)) {
            groupManager = groupManagers.get(UIId);
        }
        return groupManager;
    }

    @Override
    public int publishDeviceDps(String UIId, String devId, String dps) {
        int resultCode = -1;
        DeviceBean deviceBean = getDevice(devId);
        if (null != deviceBean) {
            ApiConfig.EnvConfig env = Wgine.getEnv();
            // Rejected with -2 only when all three hold: gateway type is not "v", the app
            // environment is not ONLINE, and the device runtime environment is "prod".
            if(!TextUtils.equals("v", deviceBean.getGwType())
                    && !ApiConfig.EnvConfig.ONLINE.equals(env)
                    && "prod".equals(deviceBean.getRuntimeEnv())) {
                Log.e("DpStatusModelHuohuo","requestDpOperate REQUEST_DEVICE_FAIL_ENV...");
                resultCode = -2;
            } else {
                // Devices go through the same UI-id keyed GroupDeviceManager map as groups; with
                // no manager the code stays -1 and the log below fires.
                GroupDeviceManager groupManager = findGroupManager(UIId);
                if (null != groupManager) {
                    groupManager.publishDps(dps, resultCallback);
                    resultCode = 0;
                }
            }
        }
        // The -2 case is excluded here, so it writes only its own log line.
        if (resultCode == -1) {
            Log.e("DpStatusModelHuohuo","requestDpOperate REQUEST_DEVICE_FAIL_UNKNOWN...");
        }
        return resultCode;
    }

    @Override
    public DeviceOperateBean getOperateBean(String uiId) {
        return operateBeans.get(uiId);
    }

    @Override
    public DpOperateBean findDpOperateBean(DeviceOperateBean operateBean, String id) {
        // Linear search by dp id returning the first match, or null when the bean is null or
        // nothing matches. The bean's list and each dp id must be non-null.
        DpOperateBean ret = null;
        if (null != operateBean) {
            List<DpOperateBean> dpOperateBeanList = operateBean.getDpOperateBeanList();
            for (DpOperateBean dpOperateBean : dpOperateBeanList) {
                if (dpOperateBean.getDpId().equals(id)) {
                    ret = dpOperateBean;
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public void clearIds(List<String> clearIdList) {
        // clearIdList must not be null. For each id the operate bean is removed, and any group
        // manager is destroyed and removed. Ids missing from either map are skipped.
        if (!clearIdList.isEmpty()) {
            for (String clearId : clearIdList) {
                operateBeans.remove(clearId);
                GroupDeviceManager manager = groupManagers.get(clearId);
                if (manager != null) {
                    manager.onDestroy();
                    groupManagers.remove(clearId);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Managers are destroyed before the map is cleared, so none is dropped without its
        // onDestroy call.
        operateBeans.clear();
        for (GroupDeviceManager groupDeviceManager: groupManagers.values()) {
            groupDeviceManager.onDestroy();
        }
        groupManagers.clear();
    }
}
