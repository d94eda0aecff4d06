package com.tuya.smart.common;

/**
 * The callbacks of the pairing workers.
 */
public final class ActivatorCallbackHolder {
    private ActivatorCallbackHolder() {
    }

    /** Hears whether one worker's pairing step succeeded. */
    public interface ActivatorListener {
        void onSuccess();

        void onFailure(String errorCode, String errorMsg);
    }
}
