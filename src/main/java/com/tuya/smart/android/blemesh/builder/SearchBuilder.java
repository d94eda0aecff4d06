package com.tuya.smart.android.blemesh.builder;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearchListener;

/**
 * What a mesh search looks for: the mesh name the nodes advertise, for how long, and who hears.
 */
public class SearchBuilder {
    private String mMeshName;
    private long mTimeOut;
    private ITuyaBlueMeshSearchListener mListener;

    public SearchBuilder setMeshName(String meshName) {
        mMeshName = meshName;
        return this;
    }

    public SearchBuilder setTimeOut(long timeOutMillis) {
        mTimeOut = timeOutMillis;
        return this;
    }

    public SearchBuilder setTuyaBlueMeshSearchListener(ITuyaBlueMeshSearchListener listener) {
        mListener = listener;
        return this;
    }

    public String getMeshName() {
        return mMeshName;
    }

    public long getTimeOut() {
        return mTimeOut;
    }

    public ITuyaBlueMeshSearchListener getTuyaBlueMeshSearchListener() {
        return mListener;
    }
}
