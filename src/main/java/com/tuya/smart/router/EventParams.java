package com.tuya.smart.router;

/**
 * An event sent to the providers, such as the application's start.
 */
public class EventParams {
    private final String mEventName;

    public EventParams(String eventName) {
        mEventName = eventName;
    }

    public String getEventName() {
        return mEventName;
    }
}
