package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google's map. The camera is plain state; after a move, the main looper tells the
 * move listener, then the idle listener, as they are set by then.
 */
public class GoogleMap {
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2);
    private boolean mMyLocationEnabled;
    private OnCameraIdleListener mIdleListener;
    private OnCameraMoveListener mMoveListener;

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = new CameraPosition(update.hasTarget() ? new LatLng(update.lat, update.lng) : mCamera.target, update.zoom);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mMoveListener != null) {
                    mMoveListener.onCameraMove();
                }
                if (mIdleListener != null) {
                    mIdleListener.onCameraIdle();
                }
            }
        });
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        mMoveListener = listener;
    }

    /** Told when the camera comes to rest. */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** Told while the camera moves. */
    public interface OnCameraMoveListener {
        void onCameraMove();
    }
}
