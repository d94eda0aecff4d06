package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig;

/**
 * Base of the mesh SDK's entry: hands out the one mesh pairing config.
 */
public class BaseMeshInitialize {
    private static ITuyaBlueMeshConfig sConfig;

    protected BaseMeshInitialize() {
    }

    public static synchronized ITuyaBlueMeshConfig getTuyaBlueMeshConfig() {
        if (sConfig == null) {
            sConfig = new BlueMeshConfigImpl();
        }
        return sConfig;
    }
}
