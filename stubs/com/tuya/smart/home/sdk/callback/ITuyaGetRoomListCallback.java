package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

/** Stand-in for the home SDK's answer carrying the rooms of a home. */
public interface ITuyaGetRoomListCallback {
    void onSuccess(List<RoomBean> list);

    void onError(String errorCode, String errorMsg);
}
