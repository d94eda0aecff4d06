package com.tuya.smart.sdk.api;

/** Stand-in for the home SDK's callback that hands over one bean (camera pushes, tokens). */
public interface ITuyaGetBeanCallback<T> {
    void onResult(T bean);
}
