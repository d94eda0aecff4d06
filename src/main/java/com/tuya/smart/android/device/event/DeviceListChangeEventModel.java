package com.tuya.smart.android.device.event;

import com.tuya.smart.common.BaseEventModel;

/**
 * Sent when devices were added to or removed from the home.
 */
public class DeviceListChangeEventModel extends BaseEventModel {
}
