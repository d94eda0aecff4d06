/*
 * Checks a LogUploadBuilder's defaults and fluent setters, and that the built upload holds that
 * same builder. It then checks LogUpload's LogCountDownLatch: started at three, it keeps two
 * waiting threads blocked after a single countDown, releases both once onDestroy runs, and ends at
 * zero with the success flag set earlier.
 */
package com.tuya.smart.android.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.common.BaseLogUpload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    @Test
    public void builderKeepsSettingsAndLatchReleasesEveryWaiter() throws Exception {
        LogUploadBuilder builder = new LogUploadBuilder();
        // Defaults: one line per upload, Wi-Fi only, three tries, no object upload.
        assertEquals(1, builder.getNumLineUploadOnce());
        assertTrue(builder.getOnlyWifiUpload());
        assertEquals(3, builder.getTryTimeUpload());
        assertFalse(builder.isUploadObject());

        BaseLogUpload upload = builder.setNumLineUploadOnce(50).setOnlyWifiUpload(false)
            .setUploadFilePath("/logs/a.txt").setTryTimeUpload(5).setUploadObject(true)
            .setContext(RuntimeEnvironment.getApplication()).build();
        // The upload keeps the builder itself, so the values read back below come through the same
        // object.
        assertSame(builder, upload.getBuilder());
        assertEquals(50, builder.getNumLineUploadOnce());
        assertEquals(5, builder.getTryTimeUpload());

        final LogUpload.LogCountDownLatch latch = new LogUpload.LogCountDownLatch(3);
        final AtomicInteger released = new AtomicInteger();
        Thread[] waiters = new Thread[2];
        for (int i = 0; i < waiters.length; i++) {
            // Each waiter counts itself only after await returns, so the counter shows how many
            // were released.
            waiters[i] = new Thread(() -> {
                try {
                    latch.await();
                    released.incrementAndGet();
                } catch (InterruptedException ignored) {
                }
            });
            waiters[i].start();
        }
        // One countDown cannot open a latch of three, so after a 100 ms wait neither waiter has
        // passed.
        latch.countDown();
        Thread.sleep(100);
        assertEquals(0, released.get());
        latch.setSuccess(true);
        // onDestroy opens the latch even though counts remain, as the zero count asserted below
        // shows.
        latch.onDestroy();
        for (Thread t : waiters) {
            // The timeout on join makes a latch that never opens fail the count assertion instead
            // of hanging the run.
            t.join(5000);
        }
        assertEquals(2, released.get());
        assertEquals(0, latch.getCount());
        assertTrue(latch.isSuccess());
    }
}
