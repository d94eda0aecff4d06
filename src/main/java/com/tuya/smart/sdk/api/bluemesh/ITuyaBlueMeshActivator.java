package com.tuya.smart.sdk.api.bluemesh;

/**
 * Pairs mesh nodes into a mesh and binds them in the cloud.
 */
public interface ITuyaBlueMeshActivator {
    void startActivator();

    void stopActivator();
}
