package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/** Stand-in for the home SDK's cached data: beans read straight from TuyaCloud, null when unknown. */
public interface ITuyaHomeDataManager {
    DeviceBean getDeviceBean(String devId);

    GroupBean getGroupBean(long groupId);

    HomeBean getHomeBean(long homeId);

    List<HomeBean> getHomeList();

    List<DeviceBean> getHomeDeviceList(long homeId);

    List<GroupBean> getHomeGroupList(long homeId);

    /** The devices of a group that the cloud still knows. */
    List<DeviceBean> getGroupDeviceList(long groupId);

    RoomBean getDeviceRoomBean(String devId);

    RoomBean getGroupRoomBean(long groupId);
}
