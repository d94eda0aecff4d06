package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.sdk.bean.BlueMeshBean;

/**
 * Finds the nodes of a mesh in range and keeps the link to the one found.
 */
public interface BlueMeshScanner {
    void search(BlueMeshBean bean, BlueMeshScannerProxy.SearchListener listener);

    void searchWithTimeout(BlueMeshBean bean, long timeout, BlueMeshScannerProxy.SearchListener listener);

    /** Stops scanning; a node found stays linked. */
    void stopSearch();

    /** Stops scanning, drops the listener and the link. */
    void cancelSearch();

    /** Cancels and forgets the mesh and the online status of its nodes. */
    void release();

    MeshClientStatusEnum getStatus();
}
