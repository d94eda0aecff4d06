package com.tuya.smart.home.sdk.bean.scene;

/** Stand-in for the home SDK's scene id bean: scene, group and gateway ids. */
public class SceneIdBean {
    private String sid;
    private String gid;
    private String gwId;

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getGid() { return gid; }
    public void setGid(String gid) { this.gid = gid; }
    public String getGwId() { return gwId; }
    public void setGwId(String gwId) { this.gwId = gwId; }
}
