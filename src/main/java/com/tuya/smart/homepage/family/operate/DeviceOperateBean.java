/*
 * Holds the dp operations of one item. The list starts empty and the getter returns it directly,
 * so callers add to it in place.
 */
package com.tuya.smart.homepage.family.operate;

import java.util.ArrayList;
import java.util.List;

/**
 * The dps of one item's operation.
 */
public class DeviceOperateBean {
    private List<DpOperateBean> dpOperateBeanList = new ArrayList<>();

    public List<DpOperateBean> getDpOperateBeanList() {
        return dpOperateBeanList;
    }
}
