/*
 * Factory interface for the mesh pairing objects: two kinds of activator and a search, each made
 * from a builder that carries its settings and the listener that hears its results.
 */
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;

/**
 * Makes the mesh pairing objects: activators and searches.
 */
public interface ITuyaBlueMeshConfig {
    ITuyaBlueMeshActivator newActivator(TuyaBlueMeshActivatorBuilder builder);

    ITuyaBlueMeshActivator newWifiActivator(TuyaBlueMeshActivatorBuilder builder);

    ITuyaBlueMeshSearch newTuyaBlueMeshSearch(SearchBuilder builder);
}
