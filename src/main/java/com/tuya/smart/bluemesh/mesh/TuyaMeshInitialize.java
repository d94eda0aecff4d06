/*
 * Subclass of BaseMeshInitialize whose private constructor blocks outside instantiation.
 */
package com.tuya.smart.bluemesh.mesh;

import com.tuya.smart.common.BaseMeshInitialize;

public class TuyaMeshInitialize extends BaseMeshInitialize {
    private TuyaMeshInitialize() {}
}
