package com.tuya.smart.android.network.http;

/** Stand-in for the network SDK's reply: success, error code and message, raw JSON result text. */
public class BusinessResponse {
    private final String mApiName;
    private final String mResult;
    private final String mErrorCode;
    private final String mErrorMsg;

    public BusinessResponse(String apiName, String result, String errorCode, String errorMsg) {
        mApiName = apiName;
        mResult = result;
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public boolean isSuccess() { return mErrorCode == null; }
    public String getApiName() { return mApiName; }
    public String getResult() { return mResult; }
    public String getErrorCode() { return mErrorCode; }
    public String getErrorMsg() { return mErrorMsg; }
}
