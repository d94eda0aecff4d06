/*
 * Package-local subclass of the SDK's ShareIdBean that adds nothing.
 */
package com.tuya.smart.home.interior.bean;

public class ShareIdBean extends com.tuya.smart.sdk.bean.ShareIdBean {
}
