/*
 * Abstract builder for log uploads that declares a getter and a chainable setter for each setting:
 * lines sent per upload, a Wi-Fi-only flag, the file path, the context, the retry count and an
 * object-upload flag. build returns the BaseLogUpload that carries them.
 */
package com.tuya.smart.common;

import android.content.Context;

/**
 * Settings of a log upload; {@link #build()} gives the uploader that carries them.
 */
public abstract class BaseLogUploadBuilder {
    public abstract int getNumLineUploadOnce();

    public abstract BaseLogUploadBuilder setNumLineUploadOnce(int numLineUploadOnce);

    public abstract boolean getOnlyWifiUpload();

    public abstract BaseLogUploadBuilder setOnlyWifiUpload(boolean onlyWifiUpload);

    public abstract String getUploadFilePath();

    public abstract BaseLogUploadBuilder setUploadFilePath(String uploadFilePath);

    public abstract BaseLogUpload build();

    public abstract Context getContext();

    public abstract BaseLogUploadBuilder setContext(Context context);

    public abstract int getTryTimeUpload();

    public abstract BaseLogUploadBuilder setTryTimeUpload(int tryTimeUpload);

    public abstract boolean isUploadObject();

    public abstract BaseLogUploadBuilder setUploadObject(boolean uploadObject);
}
