/*
 * Keeps each field in memory only, behind plain getters and setters. The wifi, zigbee and ble
 * checks all compare the one kind string, so any other kind makes all three false.
 */
package com.tuya.smart.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the home SDK's device bean: the cloud's record of one device, held by TuyaCloud. */
public class DeviceBean {
    private String devId;
    private String name;
    private String productId;
    private String category = "";
    private String gwType = "";
    private String runtimeEnv = "";
    private String iconUrl = "";
    /** "wifi", "zigbee" or "ble". */
    private String kind = "wifi";
    private int ability;
    private long attribute;
    private boolean online = true;
    private boolean shared;
    private String sharedFrom;
    private String lightName;
    private Map<String, Object> dps = new LinkedHashMap<>();

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getGwType() { return gwType; }
    public void setGwType(String gwType) { this.gwType = gwType; }
    public String getRuntimeEnv() { return runtimeEnv; }
    public void setRuntimeEnv(String runtimeEnv) { this.runtimeEnv = runtimeEnv; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getKind() { return kind; }
    public void setKind(String kind) { this.kind = kind; }
    public boolean isWifiDevice() { return "wifi".equals(kind); }
    public boolean isZigBeeSubDev() { return "zigbee".equals(kind); }
    public boolean isBluetooth() { return "ble".equals(kind); }
    public int getAbility() { return ability; }
    public void setAbility(int ability) { this.ability = ability; }
    public long getAttribute() { return attribute; }
    public void setAttribute(long attribute) { this.attribute = attribute; }
    public Boolean getIsOnline() { return online; }
    public void setIsOnline(boolean online) { this.online = online; }
    public boolean isShared() { return shared; }
    public void setShared(boolean shared) { this.shared = shared; }
    public String getSharedFrom() { return sharedFrom; }
    public void setSharedFrom(String sharedFrom) { this.sharedFrom = sharedFrom; }
    public String getLightName() { return lightName; }
    public void setLightName(String lightName) { this.lightName = lightName; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = new LinkedHashMap<>(dps); }
}
