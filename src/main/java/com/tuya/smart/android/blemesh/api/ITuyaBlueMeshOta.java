package com.tuya.smart.android.blemesh.api;

/**
 * Firmware upgrade of a mesh node.
 */
public interface ITuyaBlueMeshOta {
}
