package com.tuya.smart.interior.event;

import unnamed.DevUpdateEventModel;

/**
 * Receives the SDK's device info update events from the event bus.
 */
public interface DevUpdateEvent {
    void onEventMainThread(DevUpdateEventModel event);
}
