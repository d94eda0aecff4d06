package com.tuya.smart.panel.firmware.presenter;

/**
 * A firmware upgrade of one device; {@link #startUpgrade()} starts it.
 */
public interface IFirmwareUpgrade {
    void startUpgrade();
}
