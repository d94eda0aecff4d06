package com.tuya.smart.common;

/**
 * Receives the SDK's dp update events from the event bus.
 */
public interface DpUpdateEvent {
    void onEventMainThread(DpUpdateEventModel event);
}
