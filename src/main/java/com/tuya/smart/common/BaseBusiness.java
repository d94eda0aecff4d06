package com.tuya.smart.common;

import com.tuya.smart.android.network.Business;

/**
 * Base of the app's cloud request classes.
 */
public class BaseBusiness extends Business {
}
