package com.tuya.smart.android.device.api.response;

/**
 * @see com.tuya.smart.android.config.bean.ConfigErrorRespBean
 */
public class ConfigErrorRespBean extends com.tuya.smart.android.config.bean.ConfigErrorRespBean {

}
