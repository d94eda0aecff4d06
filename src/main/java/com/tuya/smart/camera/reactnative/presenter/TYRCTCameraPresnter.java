/*
 * Camera presenter for one device id; construction and onDestroy only delegate to
 * BaseCameraPresenter.
 */
package com.tuya.smart.camera.reactnative.presenter;

import android.content.Context;

import unnamed.BaseCameraPresenter;

public class TYRCTCameraPresnter extends BaseCameraPresenter {

    public TYRCTCameraPresnter(Context context, String devId) {
        super(context, devId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
