/*
 * Base for models that report back to a presenter by posting Result messages to the handler they
 * were given. The one-argument constructor leaves mHandler null, so the result methods rely on the
 * two-argument form.
 */
package com.tuya.smart.android.mvp.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;

/**
 * A model posts its results to the presenter's handler: msg.what is the code, msg.obj a Result.
 */
public abstract class BaseModel {
    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context context) {
        this.mContext = context;
    }

    public BaseModel(Context context, SafeHandler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * The message is posted rather than handed over directly, so the presenter sees it later, on
     * the handler's looper.
     */
    protected void resultSuccess(int what, Object obj) {
        mHandler.sendMessage(mHandler.obtainMessage(what, new Result(obj)));
    }

    protected void resultError(int what, String errorCode, String error) {
        mHandler.sendMessage(mHandler.obtainMessage(what, new Result(errorCode, error)));
    }

    public abstract void onDestroy();
}
