/*
 * Builds mesh provisioning objects. Each interface method returns a new object made from the
 * caller's builder: a mesh activator, a Wi-Fi variant of the activator, or a device search. The
 * class holds no fields, so the objects it returns share no state through it.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearch;
import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshActivatorListener;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;

/**
 * 配网实现
 */
public final class BlueMeshConfigImpl implements ITuyaBlueMeshConfig {
    @Override
    public ITuyaBlueMeshActivator newActivator(TuyaBlueMeshActivatorBuilder builder) {
        return new BlueMeshActivatorImpl(builder);
    }

    @Override
    public ITuyaBlueMeshActivator newWifiActivator(TuyaBlueMeshActivatorBuilder builder) {
        return new BlueMeshWifiActivatorImpl(builder);
    }

    @Override
    public ITuyaBlueMeshSearch newTuyaBlueMeshSearch(SearchBuilder builder) {
        return  new BlueMeshSearchImpl(builder);
    }

    /**
     * Static and not part of the interface. It builds an activator from a token and a listener
     * passed in directly, with no builder.
     */
    public static ITuyaBlueMeshActivator createTokenActivator(final String token, final IBlueMeshActivatorListener listener){
        return new TokenBlueMeshActivator(token, listener);
    }
}
