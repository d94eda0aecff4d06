package com.tuya.smart.common;

/**
 * A log uploader built from the settings of its builder.
 */
public class BaseLogUpload {
    private final BaseLogUploadBuilder mBuilder;

    public BaseLogUpload(BaseLogUploadBuilder builder) {
        mBuilder = builder;
    }

    public BaseLogUploadBuilder getBuilder() {
        return mBuilder;
    }
}
