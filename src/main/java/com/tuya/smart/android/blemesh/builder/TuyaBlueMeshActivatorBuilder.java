/*
 * Mutable settings holder whose setters return this so calls can be chained. It does no checks, so
 * a field left unset reads back as null. BlueMeshActivatorImpl reads the node list, mesh and
 * listener. BlueMeshWifiActivatorImpl also reads the SSID, password and token.
 */
package com.tuya.smart.android.blemesh.builder;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshActivatorListener;
import com.tuya.smart.sdk.bean.BlueMeshBean;

import java.util.List;

/**
 * What a mesh activator pairs: the found nodes, the mesh they join, the Wi-Fi a gateway joins
 * with its pairing token, and who hears the result.
 */
public class TuyaBlueMeshActivatorBuilder {
    /**
     * The activator walks this list in order, one node per step, and reads it again on each step
     * through size(). It needs to be set before the activator starts.
     */
    private List<SearchDeviceBean> mSearchDeviceBeans;
    private BlueMeshBean mBlueMeshBean;
    private String mWifiSsid;
    private String mWifiPassword;
    private String mToken;
    /**
     * Gets onSuccess or onError for each node, then one onFinish after the last.
     */
    private IBlueMeshActivatorListener mListener;

    public TuyaBlueMeshActivatorBuilder setSearchDeviceBeans(List<SearchDeviceBean> beans) {
        mSearchDeviceBeans = beans;
        return this;
    }

    public TuyaBlueMeshActivatorBuilder setBlueMeshBean(BlueMeshBean bean) {
        mBlueMeshBean = bean;
        return this;
    }

    public TuyaBlueMeshActivatorBuilder setWifiSsid(String ssid) {
        mWifiSsid = ssid;
        return this;
    }

    public TuyaBlueMeshActivatorBuilder setWifiPassword(String password) {
        mWifiPassword = password;
        return this;
    }

    public TuyaBlueMeshActivatorBuilder setToken(String token) {
        mToken = token;
        return this;
    }

    public TuyaBlueMeshActivatorBuilder setTuyaBlueMeshActivatorListener(IBlueMeshActivatorListener listener) {
        mListener = listener;
        return this;
    }

    public List<SearchDeviceBean> getSearchDeviceBeans() {
        return mSearchDeviceBeans;
    }

    public BlueMeshBean getBlueMeshBean() {
        return mBlueMeshBean;
    }

    public String getWifiSsid() {
        return mWifiSsid;
    }

    public String getWifiPassword() {
        return mWifiPassword;
    }

    public String getToken() {
        return mToken;
    }

    public IBlueMeshActivatorListener getListener() {
        return mListener;
    }
}
