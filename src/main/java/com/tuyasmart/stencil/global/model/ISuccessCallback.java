package com.tuyasmart.stencil.global.model;

/**
 * Told the new value after an edit succeeded.
 */
public interface ISuccessCallback {
    void onSuccess(String value);
}
