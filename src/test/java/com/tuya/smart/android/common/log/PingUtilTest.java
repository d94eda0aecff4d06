/*
 * Runs PingUtil.pingUrl end to end, once against the loopback address and once against a host name
 * that cannot resolve. The helper polls until the listener answers and returns a PingBean, or a
 * String for an error, which the test's cast then rejects.
 */
package com.tuya.smart.android.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PingUtilTest {

    /** Runs a ping and idles the main looper until the listener has answered there. */
    private static Object ping(String url) throws InterruptedException {
        // A one-element array lets the anonymous listener hand its answer back to the polling
        // loop.
        final Object[] answer = new Object[1];
        PingUtil.pingUrl(url, new PingUtil.PingListener() {
            @Override
            public void onResult(PingUtil.PingBean bean) {
                answer[0] = bean;
            }

            @Override
            public void onError(String error) {
                answer[0] = "error " + error;
            }
        });
        // At most 300 passes of 100 ms, about 30 seconds, idling the main looper on each pass so
        // the answer posted there is delivered.
        for (int i = 0; i < 300 && answer[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer[0]);
        return answer[0];
    }

    @Test
    public void pingsThisMachineAndReportsAnUnknownHostAsNothingReceived() throws Exception {
        PingUtil.PingBean local = (PingUtil.PingBean) ping("127.0.0.1");
        // All ten packets to this machine are expected back, with small delay and bounded minimum
        // and maximum times.
        assertEquals(10, local.receivePackage);
        assertTrue(local.delayTime < 5);
        assertTrue(local.minTime >= 0 && local.minTime < 5);
        assertTrue(local.maxTime >= local.minTime && local.maxTime < 500);

        // A label over 63 characters never resolves, and the resolver refuses it without a query.
        PingUtil.PingBean none = (PingUtil.PingBean) ping(new String(new char[70]).replace('\0', 'a'));
        assertEquals(0, none.receivePackage);
        // With nothing received, max and min keep their default markers rather than measured
        // times.
        assertEquals(PingUtil.PingBean.DEFAULT_MAX_TIME_VALUE, none.maxTime);
        assertEquals(PingUtil.PingBean.DEFAULT_MIN_TIME_VALUE, none.minTime);
    }
}
