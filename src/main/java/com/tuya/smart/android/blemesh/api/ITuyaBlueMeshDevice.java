package com.tuya.smart.android.blemesh.api;

/**
 * Control of the nodes of a mesh.
 */
public interface ITuyaBlueMeshDevice {
}
