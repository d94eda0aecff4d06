package com.tuya.smart.tuyaconfig.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.tuyaconfig.R;

/**
 * The screen shown when pairing failed: a tip in a card, a retry button and a help button.
 */
public abstract class BindDeviceFailureFragment extends Fragment implements View.OnClickListener {
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.config_fragment_bind_device_failure, container, false);
        initView(rootView);
        return rootView;
    }

    protected void initView(View rootView) {
        rootView.findViewById(R.id.config_failure_retry).setOnClickListener(this);
        rootView.findViewById(R.id.config_failure_help).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.config_failure_retry) {
            tryConfigDev();
        } else {
            goForHelp();
        }
    }

    protected abstract void tryConfigDev();

    public abstract void goForHelp();
}
