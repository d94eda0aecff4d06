package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IResultCallback;

/** Stand-in for the home SDK's handle on one room; each call goes to TuyaCloud. */
public interface ITuyaRoom {
    /** Moves the device into this room (out of any other room of the home). */
    void addDevice(String devId, IResultCallback callback);

    void removeDevice(String devId, IResultCallback callback);

    /** Moves the group into this room (out of any other room of the home). */
    void addGroup(long groupId, IResultCallback callback);

    void removeGroup(long groupId, IResultCallback callback);
}
