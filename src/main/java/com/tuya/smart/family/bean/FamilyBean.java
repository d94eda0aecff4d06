/*
 * Plain serializable holder of a home's id, name, address and coordinates, with a getter and a
 * setter for each field.
 */
package com.tuya.smart.family.bean;

import java.io.Serializable;

/**
 * A home (family) with its name and location, passed between the family screens.
 */
public class FamilyBean implements Serializable {
    private long homeId;
    private String familyName;
    private String address;
    /**
     * lat and lon are plain doubles with no range check and default to 0 until set, so a stored 0
     * looks the same as an unset value.
     */
    private double lat;
    private double lon;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
