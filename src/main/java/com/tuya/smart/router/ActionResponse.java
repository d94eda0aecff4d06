package com.tuya.smart.router;

/**
 * A provider's answer to an action: the result data and the action it answers.
 */
public class ActionResponse {
    private final Object mData;
    private final ActionParams mParams;

    private ActionResponse(Object data, ActionParams params) {
        mData = data;
        mParams = params;
    }

    public static ActionResponse success(Object data, ActionParams params) {
        return new ActionResponse(data, params);
    }

    public Object getData() {
        return mData;
    }

    public ActionParams getActionParams() {
        return mParams;
    }
}
