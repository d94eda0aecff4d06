package com.tuya.smart.home.interior.bean;

public class SceneIdBean {

    private String sid;
    private String gid;
    private String gwId;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String mGwId) {
        this.gwId = mGwId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    /**
     * Ids are compared only against the sdk scene SceneIdBean type. Any other object falls back to
     * Object identity through super.equals.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual;
        if (o instanceof com.tuya.smart.home.sdk.bean.scene.SceneIdBean) {
            com.tuya.smart.home.sdk.bean.scene.SceneIdBean bean = (com.tuya.smart.home.sdk.bean.scene.SceneIdBean) o;
            isEqual = sid.equals(bean.getSid()) && gid.equals(bean.getGid()) && gwId.equals(bean.getGwId());
        } else {
            isEqual = super.equals(o);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + sid.hashCode();
        result = 31 * result + gid.hashCode();
        result = 31 * result + gwId.hashCode();
        return result;
    }
}
