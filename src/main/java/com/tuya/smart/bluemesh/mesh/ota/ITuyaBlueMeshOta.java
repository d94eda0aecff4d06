/*
 * Type extending the SDK's ITuyaBlueMeshOta interface without adding members.
 */
package com.tuya.smart.bluemesh.mesh.ota;

public interface ITuyaBlueMeshOta extends com.tuya.smart.android.blemesh.api.ITuyaBlueMeshOta {

}
