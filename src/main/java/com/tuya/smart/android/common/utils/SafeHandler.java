/*
 * Handler that forwards each message to a callback it can drop. The one-argument constructor binds
 * it to the main looper. destroy clears the callback before removing all queued messages and
 * runnables, so nothing queued or sent later reaches the old callback.
 */
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-looper Handler that hands each message to its callback until destroy is called.
 */
public class SafeHandler extends Handler {
    private Handler.Callback callback;

    public SafeHandler(Handler.Callback callback) {
        this(Looper.getMainLooper(), callback);
    }

    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public void destroy() {
        callback = null;
        removeCallbacksAndMessages(null);
    }
}
