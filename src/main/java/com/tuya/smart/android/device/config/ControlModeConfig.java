/*
 * Eagerly created singleton, reachable only through getInstance because the constructor is
 * private, exposing LAN, normal and cloud control-mode entry points.
 */
package com.tuya.smart.android.device.config;

public class ControlModeConfig {
    private static final ControlModeConfig ourInstance = new ControlModeConfig();

    public static ControlModeConfig getInstance() {
        return ourInstance;
    }

    private ControlModeConfig() {
    }

    public void setControlInLan() {
    }

    public void setControlInNormal() {
    }

    public void setControlInCloud() {
    }

    private void setControlMode(int mode) {
    }

}
