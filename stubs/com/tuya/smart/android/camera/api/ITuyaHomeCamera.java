package com.tuya.smart.android.camera.api;

import com.tuya.smart.android.camera.api.bean.CameraPushDataBean;
import com.tuya.smart.sdk.api.ITuyaGetBeanCallback;

/** Stand-in for the camera SDK's push channel; TuyaCloud.pushCamera hands a push to each listener. */
public interface ITuyaHomeCamera {
    void registerCameraPushListener(ITuyaGetBeanCallback<CameraPushDataBean> listener);

    void unRegisterCameraPushListener(ITuyaGetBeanCallback<CameraPushDataBean> listener);
}
