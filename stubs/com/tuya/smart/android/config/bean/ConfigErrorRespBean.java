package com.tuya.smart.android.config.bean;

/** Stand-in for the pairing SDK's error reply of a failed configuration (no member is read). */
public class ConfigErrorRespBean {
}
