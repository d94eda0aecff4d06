/*
 * Routes the app's crash-reporting hooks to BuglyReporter and CrashHandler, using the "open_bugly"
 * global preference as shared on/off state. initBugly sets it true, restartApp sets it false,
 * buglyOpen reads it, and CrashReportGrantAct sets it from the user's choice. existExceptionRecord
 * reads stored crash text from the private "crashinfo" file, passes it as a Throwable to
 * CrashReportGrantAct, and then empties the file. restartApp relaunches the launcher activity
 * after one second and ends the current process.
 */
package com.tuya.smart.bugly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.push.api.CrashReportService;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import unnamed.AppEnvironment;
import unnamed.BuglyReporter;
import unnamed.CrashHandler;
import unnamed.LoadingUtil;

public class BuglyService extends CrashReportService {


    @Override
    public void postCatchedException(Throwable ex) {
        L.i("BuglyService", "postCatchedException");
        BuglyReporter.report(ex);
    }

    @Override
    public void postELog(String content) {
        L.i("BuglyService", "postELog");
        BuglyReporter.report("error_string", content);
    }

    @Override
    public void initBugly() {
        L.d("BuglyService", "init bugly");
        PreferencesGlobalUtil.set("open_bugly", true);
        BuglyReporter.init();
    }

    @Override
    public void ininCaughtExceptionHandler() {
        L.i("BuglyService", "ininCaughtExceptionHandler");
        String processName = AppEnvironment.getInstance().getProcessName();
        // The crash handler is installed only in the process whose name equals the package name;
        // other processes of the app skip it.
        if (processName.equals(AppEnvironment.getContext().getPackageName())) {
            CrashHandler.getInstance().init(AppEnvironment.getContext());
        }
    }

    @Override
    public void restartApp(final Context context) {
        L.d("BuglyService", "restartApp");
        PreferencesGlobalUtil.set("open_bugly", false);
        LoadingUtil.showLoading(context, R.string.ty_loading);
        // new Handler() binds to the calling thread's Looper, so restartApp must run on a thread
        // that has one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                // With no launch intent, nothing is started, but the process is still killed
                // below.
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        }, 1000);

    }

    @Override
    public boolean buglyOpen() {
        return PreferencesGlobalUtil.getBoolean("open_bugly");
    }

    @Override
    public boolean existExceptionRecord(Context context, int requestcode) {
        FileInputStream fis;
        try {
            fis = AppEnvironment.getContext().openFileInput("crashinfo");
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            // The buffer is sized from available() and filled by a single read; the string is then
            // cut to the count actually read.
            char[] input = new char[fis.available()];

            int read = isr.read(input);
            isr.close();
            fis.close();
            String readed = new String(input, 0, read);

            if (!TextUtils.isEmpty(readed)) {
                Throwable throwable = new Throwable(readed);
                showCrashReportGrant(throwable, context, requestcode);

                // clear
                FileOutputStream fileOutputStream =
                        AppEnvironment.getContext().openFileOutput("crashinfo", Context.MODE_PRIVATE);
                // MODE_PRIVATE overwrites the file, so writing an empty string truncates it and
                // the same crash is not offered again on a later call.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
                outputStreamWriter.write("");

                outputStreamWriter.flush();
                fileOutputStream.flush();
                outputStreamWriter.close();
                fileOutputStream.close();

                return true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A missing file, an empty record, or any read or write error ends here with false.
        return false;
    }

    @Override
    public boolean showCrashSwitch() {
        String chinaCode = "86";
        String userPhoneCode = TuyaHomeSdk.getUserInstance().getUser().getPhoneCode();
        // "86".equals returns false for a null phone code, so the switch is hidden only for an
        // exact "86" match.
        return !chinaCode.equals(userPhoneCode);
    }

    private void showCrashReportGrant(Throwable throwable, Context context, int requestcode) {
        // The crash goes under the "throwable" extra that CrashReportGrantAct reads back; context
        // must be an Activity for the startActivityForResult cast.
        Intent intent = new Intent(context, CrashReportGrantAct.class);
        intent.putExtra("throwable", throwable);
        ((Activity) context).startActivityForResult(intent, requestcode);
    }
}
