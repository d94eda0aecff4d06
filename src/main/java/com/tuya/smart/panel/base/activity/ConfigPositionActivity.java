/*
 * Lists the home's rooms and moves a device or group into, or out of, a room the user taps.
 * onCreate builds the list and asks the presenter for rooms, which come back through
 * updateRoomList. A tap compares the tapped room with the item's current room in the SDK's data to
 * choose the presenter call.
 */
package com.tuya.smart.panel.base.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.base.view.IConfigRoomDevView;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RoomConfigPresenter;

/**
 * Lists the home's rooms. Tapping another room moves the device ("intent_action_deviceid") or
 * group ("intent_action_groupid") into it; tapping the room it is in takes it out of that room.
 */
public class ConfigPositionActivity extends BaseActivity implements IConfigRoomDevView {
    private RoomConfigPresenter mPresenter;
    private ArrayAdapter<String> mAdapter;
    /**
     * These rooms are kept in the same order as the adapter's rows, so a click's list position
     * indexes this list directly.
     */
    private final List<RoomBean> mRooms = new ArrayList<>();

    @Override
    protected String getPageName() {
        return "ConfigPositionActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = ListScreen.show(this, (parent, view, position, id) -> onRoomChosen(mRooms.get(position)));
        mPresenter = new RoomConfigPresenter(this, this);
        mPresenter.loadRoomList();
    }

    private void onRoomChosen(RoomBean room) {
        String devId = getIntent().getStringExtra("intent_action_deviceid");
        // Defaults to 0 when the extra is absent; it is read only when no device id was passed.
        long groupId = getIntent().getLongExtra("intent_action_groupid", 0);
        RoomBean now = devId != null ? TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId)
                : TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupId);
        // An item in no room has a null room here, so it never counts as current and any tap adds
        // it.
        boolean current = now != null && now.getRoomId() == room.getRoomId();
        if (devId != null) {
            if (current) {
                mPresenter.removeDeviceFromRoom(room.getRoomId(), devId, "");
            } else {
                mPresenter.addDeviceToRoom(room.getRoomId(), devId, room.getName());
            }
        } else if (current) {
            mPresenter.removeGroupFromRoom(room.getRoomId(), groupId, "");
        } else {
            mPresenter.addGroupToRoom(room.getRoomId(), groupId, room.getName());
        }
    }

    @Override
    public void updateRoomList(List<RoomBean> rooms) {
        // Both lists are cleared and refilled from the same rooms so positions stay aligned: for
        // rooms [Kitchen, Bedroom], a tap at position 1 picks Bedroom.
        mRooms.clear();
        mRooms.addAll(rooms);
        mAdapter.clear();
        for (RoomBean room : rooms) {
            mAdapter.add(room.getName());
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
