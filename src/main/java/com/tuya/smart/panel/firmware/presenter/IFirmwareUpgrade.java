package com.tuya.smart.panel.firmware.presenter;

/**
 * A firmware upgrade of one device; {@link #a()} starts it.
 */
public interface IFirmwareUpgrade {
    void a();
}
