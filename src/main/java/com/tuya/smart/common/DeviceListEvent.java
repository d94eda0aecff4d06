package com.tuya.smart.common;

/**
 * Receives the SDK's device-list change events from the event bus.
 */
public interface DeviceListEvent {
    void onEventMainThread(DeviceListChangedEventModel eventModel);
}
