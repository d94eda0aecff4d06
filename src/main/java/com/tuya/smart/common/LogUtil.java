package com.tuya.smart.common;

import com.tuya.smart.android.common.utils.L;

/**
 * The SDK's internal log, written through {@link L}.
 */
public class LogUtil {
    public static void log(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        L.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        L.e(tag, msg);
    }
}
