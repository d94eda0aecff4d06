/*
 * Holds exactly one SDK handle, either a device or a group, chosen by which constructor is used.
 * Publish and destroy are routed to whichever handle was set.
 */
package unnamed;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;

/**
 * Publishes dps to one device or one group of a home page item through the SDK.
 */
public class GroupDeviceManager {
    /**
     * Set only by the devId constructor; when it is null, the group handle is used, so each
     * instance has exactly one non-null handle.
     */
    private ITuyaDevice mDevice;
    private ITuyaGroup mGroup;

    public GroupDeviceManager(String devId) {
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
    }

    public GroupDeviceManager(long groupId) {
        mGroup = TuyaHomeSdk.newGroupInstance(groupId);
    }

    public void publishDps(String dps, IResultCallback callback) {
        if (mDevice != null) {
            mDevice.publishDps(dps, callback);
        } else {
            mGroup.publishDps(dps, callback);
        }
    }

    public void onDestroy() {
        if (mDevice != null) {
            mDevice.onDestroy();
        } else {
            mGroup.onDestroy();
        }
    }
}
