/*
 * Handles a confirm with a result object and returns a boolean to the caller.
 */
package com.tuya.smart.homepage.diloag;

public interface BooleanConfirmAndCancelListener {
    boolean onConfirm(Object result);
}
