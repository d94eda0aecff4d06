package com.tuya.smart.panel.base.model;

/**
 * Loads a device's info rows and posts them to the presenter's handler.
 */
public interface IDevInfoModel {
    void requestDevInfo(String devId);

    void onDestroy();
}
