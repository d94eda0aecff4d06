/*
 * Package-local subclass of the personal SDK's DevShareUserBean that adds nothing.
 */
package com.tuya.smart.home.interior.bean;

public class DevShareUserBean extends com.tuya.sdk.personal.bean.DevShareUserBean {
}
