/*
 * Fluent builder for log upload settings: each setter stores one value and returns this so calls
 * can be chained, and build passes the builder itself to a new BaseLogUpload, which reads the
 * settings from it. Fields left unset keep their defaults: one line per upload, Wi-Fi only, three
 * tries, no upload object, and a null path and context.
 */
package com.tuya.smart.android.common.log;

import android.content.Context;

import com.tuya.smart.common.BaseLogUpload;
import com.tuya.smart.common.BaseLogUploadBuilder;

public class LogUploadBuilder extends BaseLogUploadBuilder {
    /**
     * Defaults to 1; setNumLineUploadOnce stores any int it is given without a range check.
     */
    private int numLineUploadOnce = 1;
    private boolean onlyWifiUpload = true;
    private String uploadFilePath;
    private int tryTimeUpload = 3;
    private boolean uploadObject;
    private Context mContext;

    @Override
    public  int getNumLineUploadOnce() {
        return numLineUploadOnce;
    }

    @Override
    public LogUploadBuilder setNumLineUploadOnce(int numLineUploadOnce) {
        this.numLineUploadOnce = numLineUploadOnce;
        return this;
    }

    @Override
    public boolean getOnlyWifiUpload() {
        return onlyWifiUpload;
    }

    @Override
    public  LogUploadBuilder setOnlyWifiUpload(boolean onlyWifiUpload) {
        this.onlyWifiUpload = onlyWifiUpload;
        return this;
    }

    @Override
    public String getUploadFilePath() {
        return uploadFilePath;
    }

    @Override
    public LogUploadBuilder setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
        return this;
    }

    @Override
    public BaseLogUpload build() {
        // Creates the base type directly and passes this builder by reference rather than a copy
        // of its fields.
        return new BaseLogUpload(this);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public LogUploadBuilder setContext(Context context) {
        mContext = context;
        return this;
    }

    @Override
    public int getTryTimeUpload() {
        return tryTimeUpload;
    }

    @Override
    public LogUploadBuilder setTryTimeUpload(int tryTimeUpload) {
        this.tryTimeUpload = tryTimeUpload;
        return this;
    }

    @Override
    public boolean isUploadObject() {
        return uploadObject;
    }

    @Override
    public LogUploadBuilder setUploadObject(boolean uploadObject) {
        this.uploadObject = uploadObject;
        return this;
    }
}
