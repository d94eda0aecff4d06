/*
 * Base screen that subclasses extend by supplying a page name. onCreate colours the status bar
 * through the overridable initSystemBarColor hook. One lazily built loading dialog is shared by
 * showLoading and hideLoading and is dismissed again in onDestroy. The Up arrow closes the screen
 * through ActivityUtils.back.
 */
package com.tuyasmart.stencil.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.utils.ActivityUtils;

/**
 * The app's base screen: a page name, the action bar as toolbar, a loading spinner and the
 * status bar colour.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog mLoading;

    protected abstract String getPageName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so an override may already touch the window.
        initSystemBarColor();
    }

    /** Colours the status bar; the theme's colour by default. */
    public void initSystemBarColor() {
    }

    protected void initToolbar() {
        // getSupportActionBar returns null when the theme has no action bar, so each use is
        // guarded.
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.show();
        }
    }

    protected void setDisplayHomeAsUpEnabled() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow; returning true stops the superclass from also
        // handling it.
        if (item.getItemId() == android.R.id.home) {
            ActivityUtils.back(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading() {
        // The dialog is built once and reused; being non-cancelable, only hideLoading can close
        // it.
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage(getString(R.string.ty_loading));
            mLoading.setCancelable(false);
        }
        mLoading.show();
    }

    public void hideLoading() {
        // Safe before any showLoading or when already hidden.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        hideLoading();
        super.onDestroy();
    }
}
