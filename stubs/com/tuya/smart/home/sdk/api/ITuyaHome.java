package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

/** Stand-in for the home SDK's handle on one home; each call goes to TuyaCloud. */
public interface ITuyaHome {
    /** The cloud's bean of this home, or null for an unknown id. */
    HomeBean getHomeBean();

    void getHomeDetail(ITuyaHomeResultCallback callback);

    void queryRoomList(ITuyaGetRoomListCallback callback);

    /** Saves the home's name and address (longitude, latitude, place name). */
    void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback);

    /** Makes a group of the devices (of one product) in this home. */
    void createGroup(String productId, String name, List<String> devIds, IResultCallback callback);
}
