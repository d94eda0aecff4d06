/*
 * Gives one shared front that passes each scanner call straight to a single BlueMeshScanImpl. All
 * callers therefore share that scanner's search, its status and the mesh and node ids it reports.
 * Search results come back through the nested SearchListener, either as device info or as an error
 * code and message.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.sdk.bean.BlueMeshBean;

public final class BlueMeshScannerProxy implements BlueMeshScanner {


    private static final BlueMeshScannerProxy INSTANCE = new BlueMeshScannerProxy();
    /**
     * Created once in the private constructor and never replaced. Calls made after release() still
     * go to this same object.
     */
    private final BlueMeshScanImpl scanner;

    /**
     * Package-private, so only code in com.tuya.smart.common can get the proxy.
     */
    static BlueMeshScannerProxy getInstance() {
        return INSTANCE;
    }

    private BlueMeshScannerProxy() {
        scanner = new BlueMeshScanImpl();
    }

    @Override
    public void search(BlueMeshBean bean, SearchListener listener) {
        scanner.search(bean, listener);

    }

    @Override
    public void searchWithTimeout(BlueMeshBean bean, long timeout, SearchListener listener) {
        scanner.searchWithTimeout(bean, timeout, listener);

    }

    @Override
    public void stopSearch() {
        scanner.stopSearch();

    }

    @Override
    public void cancelSearch() {
        scanner.cancelSearch();

    }

    @Override
    public void release() {
        scanner.release();

    }

    @Override
    public MeshClientStatusEnum getStatus() {
        return scanner.getStatus();
    }

    public String getMeshId() {
        return scanner.getMeshId();
    }

    public String getNodeId() {
        return scanner.getNodeId();
    }


    /**
     * Callers pass this to search and searchWithTimeout. A found device arrives as a BlueMeshInfo,
     * and a failure arrives as a code string and a message string.
     */
    public interface SearchListener {
        void onDeviceFound(BlueMeshInfo info);

        void onSearchFailed(String errorCode, String errorMsg);

    }
}
