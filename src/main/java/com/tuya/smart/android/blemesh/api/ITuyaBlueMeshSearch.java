package com.tuya.smart.android.blemesh.api;

/**
 * A search for mesh nodes in range.
 */
public interface ITuyaBlueMeshSearch {
    void startSearch();

    void stopSearch();
}
