package com.tuya.smart.common;

/**
 * Posted by the SDK when devices are added to or removed from the home.
 */
public class DeviceListChangedEventModel extends BaseEventModel {
}
