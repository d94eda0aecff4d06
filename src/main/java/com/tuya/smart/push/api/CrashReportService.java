package com.tuya.smart.push.api;

import android.content.Context;

/**
 * The crash-report service: reporting switch, reports, the crash handler and the consent screen.
 */
public abstract class CrashReportService {
    public abstract void postCatchedException(Throwable ex);

    public abstract void postELog(String content);

    public abstract void initBugly();

    public abstract void ininCaughtExceptionHandler();

    public abstract void restartApp(Context context);

    public abstract boolean buglyOpen();

    public abstract boolean existExceptionRecord(Context context, int requestcode);

    public abstract boolean showCrashSwitch();
}
