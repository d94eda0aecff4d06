package com.tuya.smart.sdk.bean;

/** Stand-in for the home SDK's share id bean (no member is read). */
public class ShareIdBean {
}
