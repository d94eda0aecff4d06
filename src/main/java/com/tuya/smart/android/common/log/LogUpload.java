/*
 * Builds a log upload by handing its builder straight to BaseLogUpload. It also provides a
 * CountDownLatch variant with a success flag, so a released waiting thread can check how the work
 * ended.
 */
package com.tuya.smart.android.common.log;

import com.tuya.smart.common.BaseLogUpload;
import com.tuya.smart.common.BaseLogUploadBuilder;

import java.util.concurrent.CountDownLatch;

public class LogUpload extends BaseLogUpload {

    public LogUpload(BaseLogUploadBuilder logUploadBuilder) {
        super(logUploadBuilder);
    }

    public static class LogCountDownLatch extends CountDownLatch {
        private boolean mSuccess;

        public LogCountDownLatch(int count) {
            super(count);
        }

        /**
         * 将计数减到零，释放所有等待的线程
         */
        public void onDestroy() {
            // Counting down until zero, instead of once, frees all waiters however many counts
            // remain; at zero the loop does nothing.
            while (getCount() > 0) {
                countDown();
            }
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public void setSuccess(boolean success) {
            mSuccess = success;
        }
    }
}
