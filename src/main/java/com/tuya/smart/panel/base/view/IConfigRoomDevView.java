package com.tuya.smart.panel.base.view;

import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

/**
 * The room choice screen: shows the home's rooms.
 */
public interface IConfigRoomDevView {
    void updateRoomList(List<RoomBean> rooms);
}
