package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.sdk.api.bluemesh.IBlueMeshActivatorListener;

/**
 * The mesh pairing result listener of this library.
 */
public interface ITuyaBlueMeshActivatorListener extends IBlueMeshActivatorListener {
}
