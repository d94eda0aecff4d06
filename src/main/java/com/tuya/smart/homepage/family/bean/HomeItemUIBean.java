package com.tuya.smart.homepage.family.bean;

import java.util.Map;

/**
 * A device or group row of a room page. Its switch is the first boolean dp of the item, if any.
 */
public class HomeItemUIBean implements IHomeUIItem {
    private final String devId;
    private final long groupId;
    private final String name;
    private String switchDpId;
    private Boolean switchOn;

    /**
     * devId is null for a group.
     */
    public HomeItemUIBean(String devId, long groupId, String name, Map<String, Object> dps) {
        this.devId = devId;
        this.groupId = groupId;
        this.name = name;
        if (dps != null) {
            for (Map.Entry<String, Object> dp : dps.entrySet()) {
                if (dp.getValue() instanceof Boolean) {
                    switchDpId = dp.getKey();
                    switchOn = (Boolean) dp.getValue();
                    break;
                }
            }
        }
    }

    public boolean isGroup() {
        return devId == null;
    }

    /**
     * Unique over the devices and groups of a home.
     */
    public String getUIId() {
        return isGroup() ? "group_" + groupId : "dev_" + devId;
    }

    public String getDevId() {
        return devId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getSwitchDpId() {
        return switchDpId;
    }

    /**
     * Null when the item has no switch dp.
     */
    public Boolean getSwitchOn() {
        return switchOn;
    }
}
