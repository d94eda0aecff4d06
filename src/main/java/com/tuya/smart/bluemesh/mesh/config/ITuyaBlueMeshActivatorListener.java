package com.tuya.smart.bluemesh.mesh.config;

/**
 * @description: 配网结果回调
 */
public interface ITuyaBlueMeshActivatorListener extends com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener {

}
