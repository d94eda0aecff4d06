package com.tuya.smart.android.camera.api.bean;

/** Stand-in for the camera SDK's push: device, time, event type and event data. */
public class CameraPushDataBean {
    private String devId;
    private Integer timestamp;
    private String etype;
    private String edata;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public Integer getTimestamp() { return timestamp; }
    public void setTimestamp(Integer timestamp) { this.timestamp = timestamp; }
    public String getEtype() { return etype; }
    public void setEtype(String etype) { this.etype = etype; }
    public String getEdata() { return edata; }
    public void setEdata(String edata) { this.edata = edata; }
}
