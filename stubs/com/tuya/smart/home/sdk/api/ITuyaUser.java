/*
 * Gives the user and saves its unit.
 */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.User;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;

/** Stand-in for the SDK's user account. */
public interface ITuyaUser {
    User getUser();

    void setTempUnit(TempUnitEnum unit, IResultCallback callback);
}
