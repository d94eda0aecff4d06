/*
 * Looks once, on the main thread, at the nodes the scanner has in range, binds each one whose
 * token matches, and reports it to the listener. startActivator posts the single runnable, and
 * stopActivator removes it only if it has not run yet.
 */
package com.tuya.smart.common;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.ble.manager.BLEScanner;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshActivatorListener;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;

/**
 * Binds the nodes in range that a Wi-Fi config gave this pairing token.
 */
class TokenBlueMeshActivator implements ITuyaBlueMeshActivator {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRun;

    TokenBlueMeshActivator(final String token, final IBlueMeshActivatorListener listener) {
        mRun = () -> {
            boolean found = false;
            for (BLEScanner.Device device : BLEScanner.getInstance().inRange()) {
                if (token.equals(device.token)) {
                    found = true;
                    // Every matching node is bound and reported, so one token can produce several
                    // onSuccess calls.
                    listener.onSuccess(device.address, BlueMeshActivatorImpl.bind(device.address));
                }
            }
            if (!found) {
                listener.onError(null, "20023", "no device joined with the token");
            }
            // onFinish follows either all the successes or the single error.
            listener.onFinish();
        };
    }

    @Override
    public void startActivator() {
        mHandler.post(mRun);
    }

    @Override
    public void stopActivator() {
        mHandler.removeCallbacks(mRun);
    }
}
