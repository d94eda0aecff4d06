package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaCloud;

import java.util.ArrayList;

/**
 * Stand-in for the network SDK's request base: an api name and its params go to TuyaCloud, whose
 * answer comes back on the main looper as raw JSON text and as a parsed bean.
 */
public class Business {
    private boolean mDestroyed;

    /** Answer of one request. */
    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    protected <T> void asyncRequest(String apiName, JSONObject params, Class<T> beanClass, ResultListener<T> listener) {
        request(apiName, params, beanClass, false, listener);
    }

    protected <T> void asyncArrayList(String apiName, JSONObject params, Class<T> beanClass,
                                      ResultListener<ArrayList<T>> listener) {
        request(apiName, params, beanClass, true, listener);
    }

    @SuppressWarnings("unchecked")
    private <T> void request(String apiName, JSONObject params, Class<?> beanClass, boolean list,
                             ResultListener<T> listener) {
        TuyaCloud.post(() -> {
            if (mDestroyed) {
                return;
            }
            try {
                String raw = JSON.toJSONString(TuyaCloud.get().request(apiName, params));
                Object bean = list ? new ArrayList<>(JSON.parseArray(raw, beanClass)) : JSON.parseObject(raw, beanClass);
                listener.onSuccess(new BusinessResponse(apiName, raw, null, null), (T) bean, apiName);
            } catch (TuyaCloud.CloudException e) {
                listener.onFailure(new BusinessResponse(apiName, null, e.getCode(), e.getMessage()), null, apiName);
            }
        });
    }

    /** Drops the answers still pending. */
    public void onDestroy() {
        mDestroyed = true;
    }
}
