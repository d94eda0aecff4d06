package com.tuya.smart.sdk.api;

import java.util.List;

/** Stand-in for the home SDK's handle on one group; each call goes to TuyaCloud. */
public interface ITuyaGroup {
    void renameGroup(String name, IResultCallback callback);

    void dismissGroup(IResultCallback callback);

    /** Sends a dps JSON object to every device of the group. */
    void publishDps(String dps, IResultCallback callback);

    /** The group's devices become these. */
    void updateDeviceList(List<String> devIds, IResultCallback callback);

    void onDestroy();
}
