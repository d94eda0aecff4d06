/*
 * Asks the user whether to enable crash reporting for a stored crash passed in the "throwable"
 * extra. Confirming with the box checked stores "open_bugly" as true, initializes BuglyReporter
 * and reports that crash; confirming with it unchecked stores false. Back leaves the preference
 * unchanged.
 */
package com.tuya.smart.bugly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.uispecs.component.CheckBox;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import unnamed.BuglyReporter;

public class CrashReportGrantAct extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_report_grant);

        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) findViewById(R.id.check);
                if (cb.isChecked()) {
                    PreferencesGlobalUtil.set("open_bugly", true);

                    BuglyReporter.init();

                    Intent intent = getIntent();
                    if (intent != null) {
                        // A missing intent or extra only skips the report; reporting still stays
                        // enabled.
                        Throwable throwable = (Throwable) intent.getSerializableExtra("throwable");
                        if (throwable != null) {
                            BuglyReporter.report(throwable);
                        }
                    }

                } else {
                    PreferencesGlobalUtil.set("open_bugly", false);
                }

                // RESULT_OK marks a confirmed choice either way; only Back yields RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        L.i("CrashReportGrantAct", "onBackPressed");
        setResult(RESULT_CANCELED);
        finish();
    }
}
