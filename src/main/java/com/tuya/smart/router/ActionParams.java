package com.tuya.smart.router;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * An action sent through the router: its name, the caller's context and named data.
 */
public class ActionParams {
    private final Context mContext;
    private final String mActionName;
    private final Map<String, Object> mData = new HashMap<>();

    public ActionParams(Context context, String actionName) {
        mContext = context;
        mActionName = actionName;
    }

    public ActionParams put(String key, Object value) {
        mData.put(key, value);
        return this;
    }

    public String getActionName() {
        return mActionName;
    }

    public Object getActionData(String key) {
        return mData.get(key);
    }

    public Context getActionContext() {
        return mContext;
    }
}
