/*
 * Type extending the SDK's ITuyaBlueMeshDevice interface without adding members.
 */
package com.tuya.smart.bluemesh.mesh.device;

public interface ITuyaBlueMeshDevice extends com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice {

}
