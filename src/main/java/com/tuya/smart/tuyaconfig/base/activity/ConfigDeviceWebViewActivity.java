package com.tuya.smart.tuyaconfig.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tuyasmart.stencil.base.activity.BaseActivity;

/**
 * Shows the web page of the "Uri" extra under the "Title" extra.
 */
public class ConfigDeviceWebViewActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "ConfigDeviceWebViewActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("Title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        String uri = getIntent().getStringExtra("Uri");
        if (!TextUtils.isEmpty(uri)) {
            webView.loadUrl(uri);
        }
    }
}
