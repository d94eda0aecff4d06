/*
 * Builds the dashboard header view and is the view its presenter reports to. createView inflates
 * the layout, sets up a sideways row list and its adapter, then creates the presenter and has it
 * show the tip and load the cached rows. requestData must come after createView because it uses
 * the presenter. The presenter answers through the update and error methods, which fill the
 * adapter, the weather text and the tip views.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.dashboard.adapter.DashBoardRcyAdapter;
import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;
import com.tuya.smart.homepage.dashboard.bean.WeatherBean;
import com.tuya.smart.homepage.dashboard.view.IDashBoardView;
import com.tuyasmart.stencil.bean.home.HomeTipBean;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import java.util.ArrayList;

/**
 * The dashboard in the home header: the home tip, the weather and a row per dashboard value. The
 * rows cached by the last load show until the request answers; a tap on a row opens the details.
 */
public class DashboardManager implements IDashBoardView {
    private static final String TAG = "DashboardManager";

    private final Activity mActivity;
    /**
     * Null until createView runs; onDestroy checks for that, while requestData and row taps assume
     * it exists.
     */
    private DashBoardPresenter mPresenter;
    private DashBoardRcyAdapter mAdapter;
    private TextView mTvGreet;
    private TextView mTvTime;
    private TextView mTvWeather;
    private ImageView mIvTip;

    public DashboardManager(Activity activity) {
        mActivity = activity;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.homepage_layout_dashboard, container, attachToRoot);
        mTvGreet = (TextView) view.findViewById(R.id.tv_dashboard_greet);
        mTvTime = (TextView) view.findViewById(R.id.tv_dashboard_time);
        mTvWeather = (TextView) view.findViewById(R.id.tv_dashboard_weather);
        mIvTip = (ImageView) view.findViewById(R.id.iv_dashboard_tip);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_dashboard);
        rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new DashBoardRcyAdapter(mActivity);
        mAdapter.setOnRecyclerViewListener(new DashBoardRcyAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Every row opens the same details; the tapped position is not passed on.
                mPresenter.openDeviceDetails();
            }
        });
        rv.setAdapter(mAdapter);
        // updateData writes to mAdapter, so the adapter must exist before the presenter is created
        // and asked to load the cached rows.
        mPresenter = new DashBoardPresenter(mActivity, this);
        mPresenter.showHomeTip();
        mPresenter.loadCache();
        return view;
    }

    /**
     * Asks for the home's rows, and for its weather when the home has a location.
     */
    public void requestData(long homeId, int limit, JSONObject json) {
        mPresenter.showHomeTip();
        mPresenter.loadDashBoard(homeId, limit, json);
        HomeBean home = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        // A zero longitude or latitude counts as no location, so no weather is requested and the
        // weather text keeps whatever state it had.
        if (home != null && home.getLon() != 0 && home.getLat() != 0) {
            mPresenter.loadWeather(home.getLon(), home.getLat());
        }
    }

    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void updateData(ArrayList<DashBoardBean> dataList) {
        mAdapter.updateData(dataList);
    }

    @Override
    public void dashBoardError() {
        // The rows shown so far stay.
        L.e(TAG, "dashboard request failed");
    }

    @Override
    public void updateWeatherView(WeatherBean weatherBean) {
        // The unit sign follows the user's temperature setting, and the same helper converts the
        // value, giving text such as city, then condition, then "25°C".
        mTvWeather.setText(String.format(TemperatureUtils.isFahrenheit() ? "%s %s %s°F" : "%s %s %s°C",
                weatherBean.getCity(), weatherBean.getCondition(), TemperatureUtils.getLocalTemp(weatherBean.getTemp())));
        ViewClickUtils.show(mTvWeather);
    }

    @Override
    public void weatherError() {
        // A failed weather request hides the text instead of leaving old weather on screen.
        ViewClickUtils.hide(mTvWeather);
    }

    @Override
    public void updateHomeTip(HomeTipBean homeTipBean) {
        mTvGreet.setText(homeTipBean.getGreetText());
        mTvTime.setText(homeTipBean.getTimeText());
        // The tip's image is given as a drawable resource id.
        mIvTip.setImageResource(homeTipBean.getImageId());
    }
}
