/*
 * Shows the current home's dashboard items in a drag-sortable list next to the home's weather, and
 * lets the user change a row's unit. onCreate builds the views, then the presenter, which loads
 * the dashboard with the current temperature unit code and starts the weather lookup. The
 * IDeviceInfoSortView methods fill the list, weather row and unit dialog. mDataList is the one
 * list shared by the adapter, drag swaps and sort requests, and the static fieldName carries the
 * tapped row's field from the unit click into the dialog's choice callback.
 */
package com.tuya.smart.homepage.dashboard.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.dashboard.adapter.DeviceInfoSortAdapter;
import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;
import com.tuya.smart.homepage.dashboard.bean.UnitBean;
import com.tuya.smart.homepage.dashboard.bean.WeatherBean;
import com.tuya.smart.homepage.dashboard.view.IDeviceInfoSortView;
import com.tuya.smart.homepage.diloag.SingleChooseListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;
import com.tuya.smart.utils.DialogUtil;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.manager.FamilyManager;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.DeviceInfoSortPresenter;
import unnamed.DialogFactory;
import unnamed.TemperatureUnitSetting;
import unnamed.ToastUtil;

public class DeviceDetailsActivity extends BaseActivity implements IDeviceInfoSortView {

    private static final String TAG = "DeviceDetailsActivity";

    private SwipeMenuRecyclerView mRecycleViewSort;
    private TextView tvCondition;
    private TextView tvCityInfo;
    private SimpleDraweeView ivWeatherIcon;
    /**
     * Only cleared and refilled, never replaced, so drag swaps, sortDevices, position lookups and
     * getUpdateDate all work on this one instance.
     */
    private ArrayList<DashBoardBean> mDataList = new ArrayList<>();
    private DeviceInfoSortAdapter mAdapter;
    private DeviceInfoSortPresenter mPresenter;
    /**
     * Static, so every instance of this activity shares it. It is set when a unit is tapped and
     * read later, when a choice is made in the unit dialog.
     */
    private static String fieldName;
    /**
     * Holds this activity for the dialogs built inside anonymous listeners.
     */
    private Context mContext;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_activity_device_details);
        mContext = this;
        initToolbar();
        initMenu();
        // initViews has to run before setListener, which registers listeners on mRecycleViewSort
        // and mAdapter and would fail on nulls if the order changed.
        initViews();
        initPresenter();
        setListener();
    }

    private void initPresenter() {
        mPresenter = new DeviceInfoSortPresenter(this, this);
        JSONObject data = new JSONObject();
        // Temperature unit code is 2 for Fahrenheit and 1 for Celsius, the same codes the unit
        // dialog sends.
        data.put("tempUnit", TemperatureUtils.isFahrenheit() ? 2 : 1);
        mPresenter.loadDashBoard(FamilyManager.getInstance().getCurrentHomeId(), 0, data);
        // Has to follow the presenter's creation, because it calls mPresenter.loadWeather.
        checkoutHomeInfo();
    }

    private void setListener() {
        mRecycleViewSort.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Only the home admin may reorder items
                if (FamilyManager.getInstance().getTuyaHome().getHomeBean().isAdmin()) {
                    // List and adapter stay in step by swapping the data and notifying a move. For
                    // example, dragging row 0 onto row 1 swaps entries 0 and 1 in mDataList. For
                    // non-admins the list is left unchanged.
                    int fromPosition = srcHolder.getAdapterPosition();
                    int toPosition = targetHolder.getAdapterPosition();
                    Collections.swap(mDataList, fromPosition, toPosition); // change position
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                    mAdapter.setMDataList(mDataList);
                }

                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });

        // Rows whose unit is empty do nothing. Otherwise the field is saved in the static
        // fieldName and loading is shown until showUnitSelect or resultError hides it.
        mAdapter.setOnUnitClickListenter((tag, v, position) -> {
            DeviceDetailsActivity.fieldName = mDataList.get(position).getFieldName();
            String unitDetailKey = mDataList.get(position).getUnit();
            if (!TextUtils.isEmpty(unitDetailKey)) {
                showLoading();
                mPresenter.loadUnit(fieldName);
            }
        });
    }

    private void initViews() {
        mRecycleViewSort = (SwipeMenuRecyclerView) findViewById(R.id.rv_device_sort);
        mRecycleViewSort.setLayoutManager(new LinearLayoutManager(this));
        // Long-press starts a drag. Each move goes through onItemMove and the end of a drag
        // through onSelectedChanged.
        mRecycleViewSort.setLongPressDragEnabled(true);
        mAdapter = new DeviceInfoSortAdapter(this);
        tvCondition = (TextView) findViewById(R.id.tv_condition);
        tvCityInfo = (TextView) findViewById(R.id.tv_city_info);
        ivWeatherIcon = (SimpleDraweeView) findViewById(R.id.iv_weather);
        mRecycleViewSort.setAdapter(mAdapter);
        mRecycleViewSort.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Idle state means the drag has ended, so the current order of mDataList is sent
                // to the presenter.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    mPresenter.sortDevices(mDataList);
                }
                // When a non-admin starts a drag, a message is shown instead. onItemMove leaves
                // their list unchanged.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG &&
                        !FamilyManager.getInstance().getTuyaHome().getHomeBean().isAdmin()) {
                    DialogUtil.showMessageDialog(mContext, mContext.getString(R.string.ty_member_not_operate),
                            mContext.getString(R.string.ty_contact_manager));

                }
            }
        });
    }

    private void initMenu() {
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public void updateData(ArrayList<DashBoardBean> list) {
        // Copies into the existing list rather than replacing it, keeping the shared instance
        // intact.
        mDataList.clear();
        mDataList.addAll(list);
        mAdapter.updateData(mDataList);
        // An empty result hides the list entirely.
        if (mDataList.size() > 0) {
            mRecycleViewSort.setVisibility(View.VISIBLE);
        } else {
            mRecycleViewSort.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void updateWeatherView(WeatherBean weatherBean) {
        L.i(TAG, "updateWeatherView");
        // A null bean leaves whatever weather was shown before.
        if (weatherBean != null) {
            tvCondition.setText(weatherBean.getCondition());
            String temp = weatherBean.getTemp();
            String localTemp = TemperatureUtils.getLocalTemp(temp);
            // Builds "city temperature" with a degree sign matching the current setting. For
            // example, city "X" and local temperature "20" under Celsius give "X 20°C".
            String tempeture = String.format(TemperatureUtils.isFahrenheit() ? "%s %s°F" : "%s %s°C", weatherBean.getCity(), localTemp);
            tvCityInfo.setText(tempeture);
            ivWeatherIcon.setImageURI(weatherBean.getInIconUrl());
        }
    }

    @Override
    public void showUnitSelect(UnitBean unitBean) {
        hideLoading();
        // A null bean or an empty map only hides the loading indicator, with no dialog.
        if (unitBean != null && unitBean.getMap() != null && unitBean.getMap().size() != 0) {
            // Dialog options are the map's keys in keySet order, so the chosen index refers to a
            // position in that order.
            String[] ss = new String[unitBean.getMap().size()];
            int i = 0;
            for (String name : unitBean.getMap().keySet()) {
                ss[i] = name;
                i++;
            }

            DialogFactory.showChooseDialog(mContext, unitBean.getTitle(), null, ss, new SingleChooseListener() {
                @Override
                public void onChoose(int index) {
                    // Index maps back to an entry only because keys and values are read again from
                    // the same unchanged map, in matching iteration order.
                    ArrayList<String> keyArry = new ArrayList<>(unitBean.getMap().keySet());
                    ArrayList<String> valList = new ArrayList<>(unitBean.getMap().values());
                    L.i(TAG, "fieldName:" + fieldName);
                    JSONObject data = new JSONObject();
                    // Case label is derived from the stored field, e.g. fieldName "temp" gives
                    // "tempUnit". An unknown or null field ("nullUnit") falls through to default,
                    // and the dashboard still reloads with empty data.
                    switch (fieldName + "Unit") {
                        case "tempUnit":
                            // Temperature stores the chosen key, while pressure and wind speed
                            // store the chosen value.
                            String temK = keyArry.get(index);
                            TempUnitEnum tempUnitEnum;
                            TemperatureUnitSetting.setTemperatureUnit(temK);
                            // Unit code (2 or 1) and the enum are read back from TemperatureUtils
                            // after the new setting has been stored.
                            if (TemperatureUtils.isFahrenheit()) {
                                tempUnitEnum = TempUnitEnum.Fahrenheit;
                                data.put("tempUnit", 2);
                            } else {
                                tempUnitEnum = TempUnitEnum.Celsius;
                                data.put("tempUnit", 1);
                            }
                            // Pushes the temperature unit to the user account. The result is only
                            // logged and is not waited for, so the reload at the end of onChoose
                            // runs regardless.
                            TuyaHomeSdk.getUserInstance().setTempUnit(tempUnitEnum, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    L.i(TAG, "errorMsg is: " + error);
                                }

                                @Override
                                public void onSuccess() {
                                    L.i(TAG, "onSuccess");
                                }
                            });
                            break;
                        case "pressureUnit":
                            String pressureK = valList.get(index);
                            TemperatureUnitSetting.setPressureUnit(pressureK);
                            data.put("pressureUnit", pressureK);
                            break;
                        case "windspeedUnit":
                            String windK = valList.get(index);
                            TemperatureUnitSetting.setWindSpeedUnit(windK);
                            data.put("windspeedUnit", windK);
                            break;
                        default:
                            break;
                    }
                    // Reloads the dashboard with a request holding only the chosen unit's key and
                    // value.
                    getDeviceInfoList(data);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    private void getDeviceInfoList(JSONObject data) {
        // Reads the home id at call time, so a reload follows whichever home is current then.
        long mCurrentHomeId = FamilyManager.getInstance().getCurrentHomeId();
        mPresenter.loadDashBoard(mCurrentHomeId, 0, data);
    }

    @Override
    public void resultError() {
        hideLoading();
    }

    /**
     * Returns the live list itself, so callers see later swaps and refills.
     */
    public ArrayList<DashBoardBean> getUpdateDate() {
        return mDataList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter is released after the activity's own teardown.
        mPresenter.onDestroy();
    }

    /**
     * Loads weather for the current home's coordinates, taken from the cached HomeBean if present
     * and otherwise fetched. A home id of 0 skips it, and so does a longitude or latitude of
     * exactly 0. loadWeather takes longitude first, then latitude.
     */
    private void checkoutHomeInfo() {
        long mCurrentHomeId = FamilyManager.getInstance().getCurrentHomeId();
        if (mCurrentHomeId != 0) {
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(mCurrentHomeId).getHomeBean();
            if (homeBean != null) {
                L.i(TAG, "cache  homebean name:" + homeBean.getName() + " location  :" + homeBean.getLat() + " " + homeBean.getLon());
                if (homeBean.getLon() != 0 && homeBean.getLat() != 0) {
                    this.mPresenter.loadWeather(homeBean.getLon(), homeBean.getLat());
                }
            } else {
                // No cached bean, so the details are fetched asynchronously. An error is only
                // logged, and no weather is shown.
                TuyaHomeSdk.newHomeInstance(mCurrentHomeId).getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        L.i(TAG, "homebean name:" + homeBean.getName() + " location  :" + homeBean.getLat() + " " + homeBean.getLon());
                        if (homeBean.getLon() != 0 && homeBean.getLat() != 0) {
                            DeviceDetailsActivity.this.mPresenter.loadWeather(homeBean.getLon(), homeBean.getLat());
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        L.e(TAG, errorCode);
                    }
                });
            }
        }
    }

}
