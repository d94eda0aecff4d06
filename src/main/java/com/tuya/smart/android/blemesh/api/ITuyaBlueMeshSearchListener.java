package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;

/**
 * Hears the nodes a search finds and its end.
 */
public interface ITuyaBlueMeshSearchListener {
    void onSearched(SearchDeviceBean bean);

    void onSearchFinish();
}
