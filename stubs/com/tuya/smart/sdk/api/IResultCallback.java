package com.tuya.smart.sdk.api;

/** Stand-in for the home SDK's plain answer of a cloud call. */
public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
