/*
 * Measures how reachable a host is by running the system ping command with ten probes on a new
 * background thread. It reads the output line by line and fills a PingBean with the received count
 * and the minimum, maximum and average round-trip times in whole milliseconds. Results and errors
 * are posted to the main looper, so listener callbacks run on the UI thread. Each call starts its
 * own thread and process, and calls share no state.
 */
package com.tuya.smart.android.common.log;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.common.utils.L;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PingUtil {

    private static final String TAG = "pingUtil";
    private static final int MAX_PING_TIME = 10;

    public static void pingUrl(final String url, final PingListener listener) {
        L.d(TAG, url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process process = null;
                PingBean bean = new PingBean();
                bean.url = url;
                try {
                    // url is passed as a single argument so it cannot add further ping options
                    process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(MAX_PING_TIME), String.valueOf(url)});
                } catch (final IOException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e.getMessage());
                        }
                    });
                    return;
                }
                BufferedReader buf = new BufferedReader(new InputStreamReader(process.getInputStream()));
                try {
                    String str = null;
                    int timeIndex = 0;
                    while ((str = buf.readLine()) != null) {
                        L.d(TAG, str);
                        // Gets the received count from the loss percentage: for "10 packets
                        // transmitted, 8 received, 20% packet loss", l+10 skips "received, " to
                        // leave "20", and 10 - 20*10/100 = 8.
                        if (str.contains("packet loss")) {
                            // 丢包率
                            int l = str.indexOf("received");
                            int r = str.indexOf("%");
                            bean.receivePackage = MAX_PING_TIME - Integer.valueOf(str.substring(l + 10, r)) * MAX_PING_TIME / 100;
                            L.d(TAG, "receive:" + bean.receivePackage);
                        }
                        // On per-reply lines, skipping "time=" and the space before "ms" turns
                        // "time=12.3 ms" into 12.3, which is cut to 12 before min and max are
                        // updated.
                        if (str.contains("time=")) {
                            timeIndex = str.indexOf("time");
                            int mIndex = str.indexOf("ms");
                            L.d(TAG, str.substring(timeIndex + 5, mIndex - 1));
                            bean.maxTime = countMaxTime(bean.maxTime, Float.valueOf(str.substring(timeIndex + 5, mIndex - 1)).intValue());
                            bean.minTime = countMinTime(bean.minTime, Float.valueOf(str.substring(timeIndex + 5, mIndex - 1)).intValue());
                        }
                        if (str.contains("avg")) {
                            // 平均延时毫秒
                            int l = str.indexOf("/", 20);
                            int r = str.indexOf(".", l);
                            bean.delayTime = Integer.valueOf(str.substring(l + 1, r));
                            L.d(TAG, "delay:" + bean.delayTime);
                            // Stopping here posts the result as soon as the average is known; any
                            // further output is left unread.
                            break;
                        }
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(bean);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A parse failure, such as a NumberFormatException from unexpected output,
                    // ends up here and reports its message instead of a partial bean.
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e.getMessage());
                            }
                        }
                    });
                } finally {
                    try {
                        buf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Destroying the process also stops a ping that is still running after an
                    // early break or an error.
                    process.destroy();
                }
            }
        }).start();
    }

    /**
     * Keeps the running minimum. DEFAULT_MIN_TIME_VALUE marks it as unset, so the first reply
     * always replaces it; after that, minTime 15 and time 12 give 12.
     */
    private static int countMinTime(int minTime, int time) {
        if (minTime != PingBean.DEFAULT_MIN_TIME_VALUE) {
            if (minTime >= time)
                minTime = time;
        } else {
            minTime = time;
        }

        return minTime;
    }

    /**
     * Works like countMinTime but uses -1 as the unset marker: the first reply is taken as it is,
     * and later replies can only raise the value.
     */
    private static int countMaxTime(int maxTime, int time) {
        if (maxTime != PingBean.DEFAULT_MAX_TIME_VALUE) {
            if (maxTime <= time)
                maxTime = time;
        } else {
            maxTime = time;
        }
        return maxTime;
    }

    public interface PingListener {
        void onResult(PingBean bean);

        void onError(String error);
    }

    /**
     * Holds the result. sendCount is fixed at the probe count, and a host with no replies keeps
     * maxTime at -1 and minTime at its large default.
     */
    public static class PingBean {
        public static final int DEFAULT_MAX_TIME_VALUE = -1;
        public static final int DEFAULT_MIN_TIME_VALUE = 100000000;
        public String url;
        public int sendCount = MAX_PING_TIME;
        public int receivePackage;
        public int delayTime;
        public int maxTime = DEFAULT_MAX_TIME_VALUE;
        public int minTime = DEFAULT_MIN_TIME_VALUE;
    }
}
