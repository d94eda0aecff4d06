package com.tuyasmart.stencil.event;

import com.tuya.smart.common.BaseEventModel;
import com.tuya.smart.common.DeviceListChangedEventModel;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Posts the app's events on the SDK event bus.
 */
public class EventSender {

    /** Tells the screens that the home's devices or groups changed. */
    public static void updateDeviceList() {
        TuyaSdk.getEventBus().post(new DeviceListChangedEventModel());
    }

    /** Tells the screens that a group was renamed. */
    public static void groupNameEdit() {
        TuyaSdk.getEventBus().post(new GroupNameEditEventModel());
    }

    /** Posted by {@link #groupNameEdit}. */
    public static class GroupNameEditEventModel extends BaseEventModel {
    }
}
