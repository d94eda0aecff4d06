package com.tuya.smart.common;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.ble.manager.BLEScanner;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuyasmart.stencil.manager.FamilyManager;

import java.util.List;

/**
 * Pairs the found nodes one by one into the builder's mesh and binds each one in the cloud.
 */
class BlueMeshActivatorImpl implements ITuyaBlueMeshActivator {
    final TuyaBlueMeshActivatorBuilder mBuilder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mNext;
    private boolean mStopped;

    BlueMeshActivatorImpl(TuyaBlueMeshActivatorBuilder builder) {
        mBuilder = builder;
    }

    @Override
    public void startActivator() {
        mNext = 0;
        mStopped = false;
        next();
    }

    @Override
    public void stopActivator() {
        mStopped = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Pairs the next node, or tells the listener all are done. */
    void next() {
        mHandler.post(() -> {
            List<SearchDeviceBean> beans = mBuilder.getSearchDeviceBeans();
            if (mStopped) {
                return;
            }
            if (mNext < beans.size()) {
                activate(beans.get(mNext++));
            } else {
                mBuilder.getListener().onFinish();
            }
        });
    }

    void activate(SearchDeviceBean bean) {
        String mac = bean.getMacAdress();
        String meshId = mBuilder.getBlueMeshBean().getMeshId();
        if (BLEScanner.getInstance().provision(mac, meshId)) {
            BlueMeshCache.getInstance().markOnline(meshId, Integer.toHexString(bean.getMeshAddress()));
            mBuilder.getListener().onSuccess(mac, bind(mac));
        } else {
            mBuilder.getListener().onError(mac, "20021", "device out of range");
        }
        next();
    }

    /** Binds the node with this address to the current home; its device id is the address. */
    static String bind(String mac) {
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        return TuyaCloud.get().bindDevice(homeId, mac, BLEScanner.getInstance().get(mac).name, "ble").getDevId();
    }
}
