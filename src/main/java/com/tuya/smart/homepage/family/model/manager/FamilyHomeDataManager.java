package com.tuya.smart.homepage.family.model.manager;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.family.bean.HomeItemUIBean;
import com.tuya.smart.homepage.family.bean.HomeUIEmpty;
import com.tuya.smart.homepage.family.bean.HomeUILastTip;
import com.tuya.smart.homepage.family.bean.HomeUIShareTip;
import com.tuya.smart.homepage.family.bean.IHomeUIItem;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rooms, devices and groups of one home, read from the SDK's current data.
 */
public class FamilyHomeDataManager {
    private final long mHomeId;

    public FamilyHomeDataManager(long homeId) {
        mHomeId = homeId;
    }

    public List<RoomBean> getRooms() {
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(mHomeId);
        return home == null ? Collections.<RoomBean>emptyList() : home.getRooms();
    }

    public DeviceBean getDeviceBean(String devId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public GroupBean getGroupBean(long groupId) {
        return TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
    }

    /**
     * The rows of a room page: a share tip first when the room holds shared devices, its devices
     * then its groups (or the empty tip when it has none), and the closing tip. A group shows the
     * dps of its first device; a group with no devices has none.
     */
    public List<IHomeUIItem> getRoomItems(RoomBean room) {
        List<IHomeUIItem> items = new ArrayList<>();
        boolean shared = false;
        for (DeviceBean device : room.getDeviceList()) {
            DeviceBean current = getDeviceBean(device.getDevId());
            items.add(new HomeItemUIBean(current.getDevId(), 0, current.getName(), current.getDps()));
            shared |= current.isShared();
        }
        for (GroupBean group : room.getGroupList()) {
            GroupBean current = getGroupBean(group.getId());
            List<DeviceBean> members = TuyaHomeSdk.getDataInstance().getGroupDeviceList(current.getId());
            items.add(new HomeItemUIBean(null, current.getId(), current.getName(),
                    members.isEmpty() ? null : members.get(0).getDps()));
        }
        if (shared) {
            items.add(0, new HomeUIShareTip());
        }
        if (items.isEmpty()) {
            items.add(new HomeUIEmpty());
        }
        items.add(new HomeUILastTip());
        return items;
    }
}
