/*
 * Collects the settings of one Wi-Fi config in package-visible fields that the worker reads
 * directly, then builds the worker from them. Each setter returns the builder for chaining.
 * Nothing is checked, so unset strings stay null and unset ints stay 0.
 */
package com.tuya.smart.common;

/**
 * The node a Wi-Fi config addresses (vendor, mesh address, MAC, session key), the network and
 * token it is given, and who hears the result.
 */
public class WifiConfigBuilder {
    int mVendorId;
    int mMeshAddress;
    String mMac;
    String mSsid;
    String mPassword;
    String mToken;
    String mSessionKey;
    /**
     * The worker calls this listener without a null check, so it must be set before the built
     * worker is started.
     */
    ActivatorCallbackHolder.ActivatorListener mListener;

    public WifiConfigBuilder setVendorId(int vendorId) {
        mVendorId = vendorId;
        return this;
    }

    public WifiConfigBuilder setMeshAddress(int meshAddress) {
        mMeshAddress = meshAddress;
        return this;
    }

    public WifiConfigBuilder setMacAddress(String mac) {
        mMac = mac;
        return this;
    }

    public WifiConfigBuilder setSsid(String ssid) {
        mSsid = ssid;
        return this;
    }

    public WifiConfigBuilder setPassword(String password) {
        mPassword = password;
        return this;
    }

    public WifiConfigBuilder setToken(String token) {
        mToken = token;
        return this;
    }

    public WifiConfigBuilder setSessionKey(String sessionKey) {
        mSessionKey = sessionKey;
        return this;
    }

    public WifiConfigBuilder setListener(ActivatorCallbackHolder.ActivatorListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The worker keeps a reference to this builder and reads its fields only when it runs, so
     * setters called after build still change what is sent.
     */
    public WifiConfigWorker build() {
        return new WifiConfigWorker(this);
    }
}
