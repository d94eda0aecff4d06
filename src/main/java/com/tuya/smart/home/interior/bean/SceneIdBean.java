/*
 * Holds the ids of a scene (sid, gid, gwId) in mutable fields and gives it value equality, so
 * instances can be matched by their ids.
 */
package com.tuya.smart.home.interior.bean;

import java.util.Objects;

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
     * Ids are compared against this type and the sdk scene SceneIdBean type; unset ids are equal
     * only to unset ids. Any other object falls back to Object identity through super.equals.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual;
        if (o instanceof com.tuya.smart.home.sdk.bean.scene.SceneIdBean) {
            com.tuya.smart.home.sdk.bean.scene.SceneIdBean bean = (com.tuya.smart.home.sdk.bean.scene.SceneIdBean) o;
            isEqual = Objects.equals(sid, bean.getSid()) && Objects.equals(gid, bean.getGid()) && Objects.equals(gwId, bean.getGwId());
        } else if (o instanceof SceneIdBean) {
            SceneIdBean bean = (SceneIdBean) o;
            isEqual = Objects.equals(sid, bean.getSid()) && Objects.equals(gid, bean.getGid()) && Objects.equals(gwId, bean.getGwId());
        } else {
            isEqual = super.equals(o);
        }
        return isEqual;
    }

    /**
     * Each id is folded in with the usual 31 multiplier from a seed of 17, so equal id triples
     * always give equal hashes. With all three ids unset, Objects.hashCode gives 0 for each, so
     * the result is 17*31*31*31 = 506447. The ids are mutable, so changing one while the object
     * sits in a hash set or map leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(sid);
        result = 31 * result + Objects.hashCode(gid);
        result = 31 * result + Objects.hashCode(gwId);
        return result;
    }
}
