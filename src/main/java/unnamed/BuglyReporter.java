package unnamed;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Sends crash reports through the crash-report client, initialised with the application context.
 */
public class BuglyReporter {
    public static void init() {
        CrashReport.initCrashReport(AppEnvironment.getContext());
    }

    public static void report(Throwable ex) {
        CrashReport.postCatchedException(ex);
    }

    public static void report(String tag, String content) {
        CrashReport.postException(tag, content);
    }
}
