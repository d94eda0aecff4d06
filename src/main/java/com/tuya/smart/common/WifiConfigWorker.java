package com.tuya.smart.common;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.ble.manager.BLEScanner;

/**
 * Sends a node its Wi-Fi network and pairing token over the radio and reports whether it joined.
 */
public class WifiConfigWorker {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRun;

    WifiConfigWorker(final WifiConfigBuilder config) {
        mRun = () -> {
            String error = BLEScanner.getInstance().configWifi(config.mMac, config.mSessionKey, config.mSsid, config.mPassword, config.mToken);
            if (error == null) {
                config.mListener.onSuccess();
            } else {
                config.mListener.onFailure("20028", error);
            }
        };
    }

    public void start() {
        mHandler.post(mRun);
    }

    /** Drops the config if it has not been sent yet. */
    public void stop() {
        mHandler.removeCallbacks(mRun);
    }
}
