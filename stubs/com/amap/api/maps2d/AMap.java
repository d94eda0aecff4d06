package com.amap.api.maps2d;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

/**
 * Stand-in for AMap's 2D map. The camera and the location layer's last fix are plain state; a move
 * tells the camera listener at once that it changed, and later on the main looper that it finished.
 */
public class AMap implements LocationSource.OnLocationChangedListener {
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private LocationSource mSource;
    private boolean mLocationLayer;
    private OnCameraChangeListener mCameraListener;
    private Location mMyLocation;

    public void setLocationSource(LocationSource source) {
        mSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (mSource != null && enabled != mLocationLayer) {
            if (enabled) {
                mSource.activate(this);
            } else {
                mSource.deactivate();
            }
        }
        mLocationLayer = enabled;
    }

    @Override
    public void onLocationChanged(Location location) {
        mMyLocation = location;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.hasTarget() ? new LatLng(update.lat, update.lng) : mCamera.target;
        mCamera = new CameraPosition(target, update.zoom, mCamera.tilt, mCamera.bearing);
        final CameraPosition moved = mCamera;
        final OnCameraChangeListener listener = mCameraListener;
        if (listener != null) {
            listener.onCameraChange(moved);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCameraChangeFinish(moved);
                }
            });
        }
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    /** Told when the camera moves and when the move ends. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
