/*
 * Type extending the SDK's ITuyaBlueMeshSearchListener interface without adding members.
 */
package com.tuya.smart.bluemesh.mesh.search;

public interface ITuyaBlueMeshSearchListener extends com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearchListener {

}
