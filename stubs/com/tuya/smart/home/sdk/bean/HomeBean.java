/*
 * Holds a home's id, name, admin flag and location; the list getters hand out the live lists, so
 * callers' edits change the home.
 */
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the home SDK's home bean: a home with its rooms, devices and groups, held by TuyaCloud. */
public class HomeBean {
    private long homeId;
    private String name;
    private boolean admin;
    private double lon;
    private double lat;
    private String geoName;
    private final List<RoomBean> rooms = new ArrayList<>();
    private final List<DeviceBean> devices = new ArrayList<>();
    private final List<GroupBean> groups = new ArrayList<>();

    public long getHomeId() { return homeId; }
    public void setHomeId(long homeId) { this.homeId = homeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isAdmin() { return admin; }
    public void setAdmin(boolean admin) { this.admin = admin; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public String getGeoName() { return geoName; }
    public void setGeoName(String geoName) { this.geoName = geoName; }
    public List<RoomBean> getRooms() { return rooms; }
    public List<DeviceBean> getDeviceList() { return devices; }
    public List<GroupBean> getGroupList() { return groups; }
}
