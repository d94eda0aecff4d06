package com.tuya.smart.homepage.family.operate;

/**
 * One dp of an operation.
 */
public class DpOperateBean {
    private String dpId;

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }
}
