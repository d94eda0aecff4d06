/*
 * Registers itself as the pairing listener in onCreate and starts a run. During the run it counts
 * successes and keeps the newest error message until onFinish. At the end it shows the added
 * count. When nothing was added, it instead replaces the content with the failure fragment, which
 * gets the intent extras plus the error as its tip. Both counters reset after each run, so a retry
 * starts from zero. onDestroy unregisters the listener and stops pairing.
 */
package com.tuya.smart.bluemesh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.fragment.BindDeviceMeshFailureFragment;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshActivatorListener;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import unnamed.MeshConfigManager;

/**
 * The pairing screen: pairs the mesh nodes in range and shows how many were added, or the failure
 * screen (with the last error as its tip) whose retry pairs again.
 */
public class MeshConfigActivity extends BaseActivity implements IBlueMeshActivatorListener {
    private static final String FAILURE = "failure";
    private TextView mStatus;
    private int mAdded;
    private String mError;

    @Override
    protected String getPageName() {
        return "MeshConfigActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStatus = new TextView(this);
        mStatus.setText(R.string.ty_loading);
        setContentView(mStatus);
        MeshConfigManager.setListener(this);
        MeshConfigManager.startConfig(6);
    }

    @Override
    public void onSuccess(String mac, String devId) {
        mAdded++;
    }

    @Override
    public void onError(String mac, String errorCode, String errorMsg) {
        // Each error overwrites the last, so only the final message reaches the failure tip; it
        // stays null when no error came.
        mError = errorMsg;
    }

    @Override
    public void onFinish() {
        Fragment failure = getSupportFragmentManager().findFragmentByTag(FAILURE);
        // Any success counts as added even if other nodes failed, and a failure fragment left from
        // an earlier run is removed.
        if (mAdded > 0) {
            if (failure != null) {
                getSupportFragmentManager().beginTransaction().remove(failure).commitAllowingStateLoss();
            }
            mStatus.setText(getString(R.string.bluemesh_config_added, mAdded));
            mStatus.setVisibility(View.VISIBLE);
        } else {
            Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            args.putString(BindDeviceMeshFailureFragment.EXTRA_MSG_TIP, mError);
            failure = new BindDeviceMeshFailureFragment();
            failure.setArguments(args);
            mStatus.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, failure, FAILURE).commitAllowingStateLoss();
        }
        mAdded = 0;
        mError = null;
    }

    @Override
    protected void onDestroy() {
        MeshConfigManager.setListener(null);
        MeshConfigManager.stopConfig();
        super.onDestroy();
    }
}
