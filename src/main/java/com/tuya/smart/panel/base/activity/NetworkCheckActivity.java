package com.tuya.smart.panel.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tuya.smart.android.common.log.PingUtil;
import com.tuya.smart.panel.R;
import com.tuyasmart.stencil.app.Wgine;
import com.tuyasmart.stencil.base.activity.BaseActivity;

/**
 * Pings the cloud host of the app environment ({@link Wgine#getHost()}) and shows packet loss,
 * average delay, and the fastest and slowest reply; with no reply, only the loss.
 */
public class NetworkCheckActivity extends BaseActivity {
    private TextView mResult;

    public static void StartCheckNetActivity(Context context, String devId) {
        context.startActivity(new Intent(context, NetworkCheckActivity.class).putExtra("intent_devid", devId));
    }

    @Override
    protected String getPageName() {
        return "NetworkCheckActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResult = new TextView(this);
        setContentView(mResult);
        String host = Wgine.getHost();
        mResult.setText(getString(R.string.panel_net_checking, host));
        PingUtil.pingUrl(host, new PingUtil.PingListener() {
            @Override
            public void onResult(PingUtil.PingBean bean) {
                int loss = (bean.sendCount - bean.receivePackage) * 100 / bean.sendCount;
                if (bean.maxTime == PingUtil.PingBean.DEFAULT_MAX_TIME_VALUE) {
                    mResult.setText(getString(R.string.panel_net_result_no_reply, bean.url, loss));
                    return;
                }
                mResult.setText(getString(R.string.panel_net_result, bean.url, loss, bean.delayTime,
                        bean.minTime, bean.maxTime));
            }

            @Override
            public void onError(String error) {
                mResult.setText(error);
            }
        });
    }
}
