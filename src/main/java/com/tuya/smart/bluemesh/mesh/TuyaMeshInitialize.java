package com.tuya.smart.bluemesh.mesh;

import com.tuya.smart.common.bz;

/**
 * The private constructor stops any code outside this class from creating instances.
 */
public class TuyaMeshInitialize extends bz {
    private TuyaMeshInitialize() {}
}
