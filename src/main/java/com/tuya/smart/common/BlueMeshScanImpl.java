/*
 * search resets the listener, mesh id, node id and status, then starts a BLE scan whose callback
 * ignores devices of other meshes. Each match replaces the node id with the newest one found,
 * caches it by address, marks it online and reports it. searchWithTimeout adds a timer that stops
 * the scan and reports failure only when no node was found. stopSearch keeps a found node
 * CONNECTED, while cancelSearch and release drop it.
 */
package com.tuya.smart.common;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.ble.manager.BLEScanner;
import com.tuya.smart.sdk.bean.BlueMeshBean;

/**
 * Scans for the nodes advertising a mesh; each one found is cached, marked online and becomes the
 * linked node.
 */
class BlueMeshScanImpl implements BlueMeshScanner {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            // The listener is copied before stopSearch nulls mListener, so the failure can still
            // be reported.
            BlueMeshScannerProxy.SearchListener listener = mListener;
            stopSearch();
            if (mNodeId == null && listener != null) {
                listener.onSearchFailed("20030", "no node of mesh " + mMeshId + " found");
            }
        }
    };
    private MeshClientStatusEnum mStatus = MeshClientStatusEnum.DISCONNECTED;
    private BlueMeshScannerProxy.SearchListener mListener;
    private String mMeshId;
    private String mNodeId;

    @Override
    public void search(BlueMeshBean bean, BlueMeshScannerProxy.SearchListener listener) {
        // Clears a timer left by an earlier searchWithTimeout so that it cannot end this search
        // early.
        mHandler.removeCallbacks(mTimeout);
        mListener = listener;
        mMeshId = bean.getMeshId();
        mNodeId = null;
        mStatus = MeshClientStatusEnum.CONNECTING;
        BLEScanner.getInstance().startScan(device -> {
            if (!mMeshId.equals(device.meshName)) {
                return;
            }
            // The mesh address in hex; for example, 26 becomes "1a". The latest matching node
            // replaces any earlier one.
            mNodeId = Integer.toHexString(device.meshAddress);
            mStatus = MeshClientStatusEnum.CONNECTED;
            BlueMeshInfo info = new BlueMeshInfo(mMeshId, mNodeId);
            BlueMeshCache.getInstance().putBean(device.address, info);
            BlueMeshCache.getInstance().markOnline(mMeshId, mNodeId);
            if (mListener != null) {
                mListener.onDeviceFound(info);
            }
        });
    }

    @Override
    public void searchWithTimeout(BlueMeshBean bean, long timeout, BlueMeshScannerProxy.SearchListener listener) {
        search(bean, listener);
        mHandler.postDelayed(mTimeout, timeout);
    }

    @Override
    public void stopSearch() {
        mHandler.removeCallbacks(mTimeout);
        BLEScanner.getInstance().stopScan();
        mListener = null;
        // A found node stays CONNECTED after the scan stops; only a search that found nothing goes
        // back to DISCONNECTED.
        if (mNodeId == null) {
            mStatus = MeshClientStatusEnum.DISCONNECTED;
        }
    }

    @Override
    public void cancelSearch() {
        stopSearch();
        mNodeId = null;
        mStatus = MeshClientStatusEnum.DISCONNECTED;
    }

    @Override
    public void release() {
        cancelSearch();
        mMeshId = null;
        BlueMeshCache.getInstance().clearStatuses();
    }

    @Override
    public MeshClientStatusEnum getStatus() {
        return mStatus;
    }

    public String getMeshId() {
        return mMeshId;
    }

    public String getNodeId() {
        return mNodeId;
    }
}
