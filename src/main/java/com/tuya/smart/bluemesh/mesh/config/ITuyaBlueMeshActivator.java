package com.tuya.smart.bluemesh.mesh.config;

/**
 * @description: 蓝牙 Mesh 配网接口
 */
public interface ITuyaBlueMeshActivator extends com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator {
}
