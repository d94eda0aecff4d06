package com.tuya.smart.homepage.dashboard.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Callback for a device details request: JSON with time and request id, or an error message.
 */
public interface IGetDeviceDetailsModel {

    void onDeviceDetailsLoaded(long time, int requestId, JSONObject detailsInfo);

    void onDeviceDetailsError(String errorMsg);

}
