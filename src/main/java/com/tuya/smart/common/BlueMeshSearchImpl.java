/*
 * Reports each scanned device whose mesh name equals the builder's as a SearchDeviceBean. After
 * the builder's timeout it stops the scan and calls onSearchFinish once. stopSearch cancels that
 * timer, so a search stopped early never gets onSearchFinish.
 */
package com.tuya.smart.common;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearch;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearchListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.ble.manager.BLEScanner;

/**
 * Scans for the nodes that advertise the builder's mesh name until its time is up.
 */
class BlueMeshSearchImpl implements ITuyaBlueMeshSearch {
    private final SearchBuilder mBuilder;
    private final ITuyaBlueMeshSearchListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish;

    BlueMeshSearchImpl(SearchBuilder builder) {
        mBuilder = builder;
        // The listener is read once here, so it has to be set on the builder before this search is
        // made.
        mListener = builder.getTuyaBlueMeshSearchListener();
        mFinish = () -> {
            BLEScanner.getInstance().stopScan();
            mListener.onSearchFinish();
        };
    }

    @Override
    public void startSearch() {
        BLEScanner.getInstance().startScan(device -> {
            // The builder's name is the receiver of equals, so a device with no mesh name just
            // doesn't match.
            if (mBuilder.getMeshName().equals(device.meshName)) {
                mListener.onSearched(new SearchDeviceBean(device.address, device.vendorId, device.meshAddress, device.sessionKey));
            }
        });
        mHandler.postDelayed(mFinish, mBuilder.getTimeOut());
    }

    @Override
    public void stopSearch() {
        mHandler.removeCallbacks(mFinish);
        BLEScanner.getInstance().stopScan();
    }
}
