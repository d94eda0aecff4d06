package com.tuya.smart.android.blemesh.bean;

/**
 * The link of the mesh scanner to a node of the mesh.
 */
public enum MeshClientStatusEnum {
    CONNECTING, CONNECTED, DISCONNECTED
}
