/*
 * Reports a single chosen position, or that the choice was cancelled.
 */
package com.tuya.smart.homepage.diloag;

public interface SingleChooseListener {
    void onChoose(int position);
    void onCancel();
}
