package com.tuya.smart.panel.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ArrayAdapter;

import com.tuya.smart.panel.base.view.IDevInfoView;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.ArrayList;

import unnamed.DevInfoPresenter;

/**
 * Lists a device's info rows (label and value); a tap copies the row's value.
 */
public class DevInfoActivity extends BaseActivity implements IDevInfoView {
    private DevInfoPresenter mPresenter;
    private ArrayAdapter<String> mAdapter;
    private final ArrayList<String> mValues = new ArrayList<>();

    public static void gotoDevInfoActivity(Activity activity, String devId) {
        activity.startActivity(new Intent(activity, DevInfoActivity.class).putExtra("intent_devid", devId));
    }

    @Override
    protected String getPageName() {
        return "DevInfoActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = ListScreen.show(this, (parent, view, position, id) -> mPresenter.copyToClipboard(mValues.get(position)));
        mPresenter = new DevInfoPresenter(this, this);
        mPresenter.loadDevInfo();
    }

    @Override
    public void updateData(ArrayList rows) {
        mAdapter.clear();
        mValues.clear();
        for (Object row : rows) {
            Pair<String, String> pair = (Pair<String, String>) row;
            mAdapter.add(pair.first + ": " + pair.second);
            mValues.add(pair.second);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
