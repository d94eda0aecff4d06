package com.tuya.smart.sdk.bean;

/** Stand-in for the home SDK's mesh bean: the id, name and credentials of a Bluetooth mesh. */
public class BlueMeshBean {
    private String meshId;
    private String name;
    private String code;
    private String password;

    public String getMeshId() { return meshId; }
    public void setMeshId(String meshId) { this.meshId = meshId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
