package com.tuya.smart.common;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * Base of the senders that post event models on the SDK event bus.
 */
public class BaseEventSender {

    protected static void send(BaseEventModel model) {
        TuyaSdk.getEventBus().post(model);
    }
}
