package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the home SDK's room bean: a named room with its devices and groups, held by TuyaCloud. */
public class RoomBean {
    private long roomId;
    private String name;
    private final List<DeviceBean> devices = new ArrayList<>();
    private final List<GroupBean> groups = new ArrayList<>();

    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<DeviceBean> getDeviceList() { return devices; }
    public List<GroupBean> getGroupList() { return groups; }
}
