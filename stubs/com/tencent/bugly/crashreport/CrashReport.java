/** Stand-in for the crash-report client's CrashReport: keeps the reports on the device, in memory, and sends nothing anywhere. */
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private static Context sContext;
    private static final List<String> sReports = new ArrayList<>();

    public static void initCrashReport(Context context) {
        sContext = context;
    }

    /** Reports count only once the client is initialised, as with the real client. */
    public static void postCatchedException(Throwable ex) {
        postException(ex.getClass().getName(), ex.getMessage());
    }

    public static void postException(String type, String message) {
        if (sContext != null) {
            sReports.add(type + ": " + message);
        }
    }

    public static List<String> getReports() {
        return sReports;
    }

    public static void reset() {
        sContext = null;
        sReports.clear();
    }
}
