package com.tuya.smart.homepage.dashboard.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Requests of the dashboard details: a home's rows, and the unit options of one field.
 */
public interface IGetDeviceDetailsModel {

    void requestDashBoard(long ownerId, int limit, JSONObject params);

    void requestUnit(String fieldName);

}
