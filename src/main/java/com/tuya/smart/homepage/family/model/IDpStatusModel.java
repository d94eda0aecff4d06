package com.tuya.smart.homepage.family.model;

import com.tuya.smart.homepage.family.operate.DeviceOperateBean;
import com.tuya.smart.homepage.family.operate.DpOperateBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;
import java.util.Map;

import unnamed.GroupDeviceManager;

/**
 * Sends dp commands of home page items and keeps their operate beans and managers by UI id.
 * The publish calls answer 0 (handed on), -1 (unknown) or -2 (refused).
 */
public interface IDpStatusModel {
    long getFamilyId();

    Map<String, DeviceOperateBean> getOperateBeans();

    Map<String, GroupDeviceManager> getGroupManagers();

    GroupBean getGroupBean(long groupId);

    int publishGroupDps(String UIId, long groupId, String dps);

    int publishDeviceDps(String UIId, String devId, String dps);

    DeviceOperateBean getOperateBean(String uiId);

    DpOperateBean findDpOperateBean(DeviceOperateBean operateBean, String id);

    void clearIds(List<String> clearIdList);

    void onDestroy();
}
