/*
 * Tests the crash report service, looked up through ServiceLocator, against a CrashReport client
 * reset before each test. Init turns reporting on, and caught exceptions and error strings reach
 * the client. App start installs CrashHandler, and a recorded crash makes the launcher offer a
 * consent screen exactly once. Consent ticked reports and unticked switches reporting off. The
 * phone code decides whether the switch is shown, and restartApp shows a dialog, relaunches with a
 * cleared task and exits.
 */
package com.tuya.smart.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;
import com.tuya.smart.common.ServiceLocator;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.homepage.HomeActivity;
import com.tuya.smart.push.api.CrashReportService;
import com.tuya.smart.uispecs.component.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import unnamed.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class BuglyServiceTest {
    private final CrashReportService mService = ServiceLocator.getService(CrashReportService.class);
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * The crash record file in the app's files directory; the launcher offers consent only when it
     * holds a crash.
     */
    private final File mFile = new File(mApp.getFilesDir(), "crashinfo");

    @Before
    public void setUp() {
        // Clearing the client's open state and reports keeps each test's counts its own.
        CrashReport.reset();
    }

    @Test
    public void initTurnsReportingOnAndReportsReachTheClient() {
        assertFalse(mService.buglyOpen());
        mService.initBugly();
        assertTrue(mService.buglyOpen());
        mService.postCatchedException(new IllegalStateException("boom"));
        // Error strings reach the client prefixed with "error_string: ", as the list below shows.
        mService.postELog("bad dp");
        assertEquals(Arrays.asList("java.lang.IllegalStateException: boom", "error_string: bad dp"),
                CrashReport.getReports());
    }

    /** Opens the launcher as the app does and returns the screen it started, or null. */
    private Intent launch() {
        // The launcher is set up and destroyed, keeping only what it started for a result.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowActivity.IntentForResult started = shadowOf(home.get()).getNextStartedActivityForResult();
        home.destroy();
        return started == null ? null : started.intent;
    }

    @Test
    public void appStartInstallsCrashHandlerAndLauncherOffersTheRecordOnce() throws Exception {
        // The test application's start has already made CrashHandler the default handler.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // Neither a missing file nor an empty one leads to an offer.
        assertNull(launch());
        Files.writeString(mFile.toPath(), "");
        assertNull(launch());

        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] passedOn = new Throwable[1];
        // A recording handler is made the default before the crash handler is installed, so the
        // assertion below shows the crash handler passes the throwable on.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0] = e);
        mService.ininCaughtExceptionHandler();
        RuntimeException crash = new RuntimeException("kaboom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        // The earlier default is restored so the recorder does not outlive this step.
        Thread.setDefaultUncaughtExceptionHandler(old);
        assertSame(crash, passedOn[0]);

        Intent consent = launch();
        assertEquals(CrashReportGrantAct.class.getName(), consent.getComponent().getClassName());
        Throwable passed = (Throwable) consent.getSerializableExtra("throwable");
        // The crash reaches the consent screen as a throwable whose message is the crash's stack
        // trace text.
        assertTrue(passed.getMessage().startsWith("java.lang.RuntimeException: kaboom\n\tat "));
        // The record is emptied once offered, so the next launch offers nothing.
        assertEquals("", Files.readString(mFile.toPath()));
        assertNull(launch());
    }

    /** Confirms with the box ticked or not, or goes back (null); returns the result code. */
    private int consent(Boolean ticked) {
        Intent intent = new Intent(mApp, CrashReportGrantAct.class).putExtra("throwable", new Throwable("t1"));
        Activity act = Robolectric.buildActivity(CrashReportGrantAct.class, intent).setup().get();
        // null stands for going back; otherwise the box is set and confirm is clicked.
        if (ticked == null) {
            act.onBackPressed();
        } else {
            ((CheckBox) act.findViewById(R.id.check)).setChecked(ticked);
            act.findViewById(R.id.confirm).performClick();
        }
        assertTrue(act.isFinishing());
        return shadowOf(act).getResultCode();
    }

    @Test
    public void consentTickedReportsUntickedSwitchesOffBackCancels() {
        // Ticked: reporting on and the t1 throwable reported.
        assertEquals(Activity.RESULT_OK, consent(true));
        assertTrue(mService.buglyOpen());
        assertEquals(Arrays.asList("java.lang.Throwable: t1"), CrashReport.getReports());

        // Unticked still finishes with OK but turns reporting off; back cancels. The report count
        // stays at one, so neither of these reported.
        assertEquals(Activity.RESULT_OK, consent(false));
        assertFalse(mService.buglyOpen());
        assertEquals(Activity.RESULT_CANCELED, consent(null));
        assertFalse(mService.buglyOpen());
        assertEquals(1, CrashReport.getReports().size());
    }

    @Test
    public void crashSwitchHiddenOnlyFor86AndRestartRelaunches() {
        // Phone code 86 hides the crash switch; another code such as 49 shows it.
        TuyaCloud.get().getUser().setPhoneCode("86");
        assertFalse(mService.showCrashSwitch());
        TuyaCloud.get().getUser().setPhoneCode("49");
        assertTrue(mService.showCrashSwitch());

        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // Reporting is turned on first, so the assertion below shows restartApp turns it off while
        // the dialog is showing.
        mService.initBugly();
        mService.restartApp(act);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(mService.buglyOpen());
        // After 900 ms nothing has been started yet; the relaunch comes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(act).getNextStartedActivity());
        // The relaunch ends with System.exit(10), which must not end the test run.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so installing and removing this manager still
            // works.
            public void checkPermission(java.security.Permission perm) {
            }

            public void checkExit(int status) {
                // Makes System.exit throw instead of ending the process; the throw is caught
                // below.
                throw new SecurityException();
            }
        });
        try {
            // Another 200 ms, 1.1 s in all, runs the relaunch and the exit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            // The manager is removed in finally, so later tests can exit normally.
            System.setSecurityManager(null);
        }
        Intent relaunch = shadowOf(act).getNextStartedActivity();
        // The relaunch targets the launcher with the old task cleared.
        assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
