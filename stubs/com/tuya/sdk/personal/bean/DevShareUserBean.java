package com.tuya.sdk.personal.bean;

/** Stand-in for the SDK's bean of a user a device is shared with (no member is read). */
public class DevShareUserBean {
}
