/*
 * Immutable value holder set once in the constructor. BlueMeshSearchImpl fills it from each
 * matching scan result. The activators read the address to pair and bind the node, and the mesh
 * address to mark it online.
 */
package com.tuya.smart.android.blemesh.bean;

/**
 * A mesh node a search found: its address, vendor, mesh address and session key.
 */
public class SearchDeviceBean {
    private final String macAdress;
    private final int vendorId;
    private final int meshAddress;
    private final String sessionKey;

    public SearchDeviceBean(String macAdress, int vendorId, int meshAddress, String sessionKey) {
        this.macAdress = macAdress;
        this.vendorId = vendorId;
        this.meshAddress = meshAddress;
        this.sessionKey = sessionKey;
    }

    public String getMacAdress() {
        return macAdress;
    }

    public int getVendorId() {
        return vendorId;
    }

    public int getMeshAddress() {
        return meshAddress;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
