/*
 * Static helpers that wrap device and data events in their event models and pass them to the
 * inherited send; dpUpdate first records an analytics event as well.
 */
package com.tuya.smart.android.device.event;

import com.tuya.smart.common.BaseEventModel;
import com.tuya.smart.common.BaseEventSender;
import com.tuya.smart.common.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class SplashEventSender extends BaseEventSender {
    public static void devPushNotify(String devId, Integer dps, String etype, String databean) {
        send(new DataPushEventModel(devId, dps, etype, databean));
    }

    public static void sendDataRecieveEvent(Object databean) {
        DataRecieveEventModel model = new DataRecieveEventModel();
        // The argument is cast to String, so any other type throws ClassCastException, while null
        // passes through.
        model.setData((String) databean);
        send(model);
    }

    public static void devUpdate(String devGwId, String devID) {
        send(new DevUpdateEventModel(devGwId, devID));
    }

    public static void dpUpdate(String gwId, String dps, boolean isLan) {
        Map<String, String> map = new HashMap<>();
        map.put("device_id",gwId);
        map.put("type","device");
        map.put("command",dps);
        // is_cloud is the inverse of isLan, stored as the text "true" or "false".
        map.put("is_cloud", String.valueOf(!isLan));
        EventTracker.trackEvent("event_sdk_instruct_dp_update", map);

        send(new DpUpdateEventModel(gwId, dps, isLan));
    }

    public static void deviceListChangedCompatible(BaseEventModel eventModel) {
        send(new DeviceListChangeEventModel());
    }
}
