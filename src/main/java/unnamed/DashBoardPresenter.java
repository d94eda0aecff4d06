/*
 * Drives the dashboard screen. It starts dashboard and weather requests through two models that
 * share this presenter's handler, then turns the numbered results that come back into view updates
 * in handleMessage. Dashboard values are parsed from JSON, and the words dry, comfortable and wet
 * are shown as Low, Medium and High. It also listens on the SDK event bus for type-1003 update
 * events, paints a cached list through loadCache, and builds the greeting tip. The constructor
 * registers on the bus, so onDestroy must run to unregister it and tear down both models.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.dashboard.activity.DeviceDetailsActivity;
import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;
import com.tuya.smart.homepage.dashboard.bean.WeatherBean;
import com.tuya.smart.homepage.dashboard.event.UpdateEvent;
import com.tuya.smart.homepage.dashboard.view.IDashBoardView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.home.HomeTipBean;
import com.tuyasmart.stencil.utils.ActivityUtils;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;
import com.tuyasmart.stencil.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class DashBoardPresenter extends BasePresenter implements UpdateEvent {
    private final Activity activity;
    private final IDashBoardView view;
    private DashBoardDataModel dashBoardModel;
    private WeatherModel weatherModel;

    public DashBoardPresenter(Activity context, IDashBoardView iDashBoardView) {
        activity = context;
        view = iDashBoardView;
        // Both models post to the same mHandler, which is why the result codes they use (1/2 and
        // 101/201) must not collide.
        dashBoardModel = new DashBoardDataModel(context, mHandler);
        weatherModel = new WeatherModel(context, mHandler);
        TuyaSdk.getEventBus().register(this);
    }

    public void openDeviceDetails() {
        ActivityUtils.gotoActivity(activity, DeviceDetailsActivity.class, ActivityUtils.ANIMATE_NONE, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1://获取天气成功
                view.updateWeatherView((WeatherBean) ((Result) msg.obj).getObj());
                break;
            case 2://获取天气失败
                view.weatherError();
                break;
            case 101: //获取dashboard成功
                try {
                    // A null result object or malformed JSON throws into the catch below, which
                    // only logs, so updateData is skipped for that message.
                    String s = ((Result) msg.obj).getObj().toString();
                    ArrayList<DashBoardBean> beans = (ArrayList<DashBoardBean>) JSON.parseArray(s, DashBoardBean.class);
                    if (beans != null) {
                        // Values other than the three words pass through unchanged: a bean with
                        // value "wet" shows "High", while "23" stays "23".
                        for (int i = 0, size = beans.size(); i < size; i++) {

                            if ("dry".equals(beans.get(i).getValue())) {
                                beans.get(i).setValue("Low");

                            } else if ("comfortable".equals(beans.get(i).getValue())) {
                                beans.get(i).setValue("Medium");

                            } else if ("wet".equals(beans.get(i).getValue())) {
                                beans.get(i).setValue("High");

                            }
                        }
                    }
                    // If parsing yields null, null is handed to the view as is.
                    view.updateData(beans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 201:   //获取dashobard失败
                view.dashBoardError();
                break;
        }
        // Every message, whether handled above or not, is also passed to the base handler.
        return super.handleMessage(msg);
    }

    public void loadDashBoard(long ownerId, int limit, JSONObject params) {
        dashBoardModel.requestDashBoard(ownerId, limit, params);
    }

    public void loadWeather(double longitude, double latitude) {
        weatherModel.loadWeather(longitude, latitude);
    }

    public void showHomeTip() {
        HomeTipBean homeTipBean = new HomeTipBean();
        // The time text and the greeting are computed when this method is called, so the tip shows
        // a fresh value only when the method is called again.
        homeTipBean.setTimeText(TimeUtil.getSystemFormatDateTime());
        homeTipBean.setGreetText(TimeUtil.getHelloString(activity, Calendar.getInstance()));
        // Picks the sun or night picture from DayTimeUtils, independently of the greeting, which
        // comes from the Calendar time.
        if (DayTimeUtils.isDaytime(activity)) {
            homeTipBean.setImageId(R.drawable.homepage_dashboard_sunlight);
        } else {
            homeTipBean.setImageId(R.drawable.homepage_dashboard_night);
        }
        view.updateHomeTip(homeTipBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dashBoardModel.onDestroy();
        weatherModel.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * 从其他界面刷新返回会回调这里
     */
    @Override
    public void onEventMainThread(DashBoardUpdateEvent updateModel) {
        switch (updateModel.getType()) {
            // Only type 1003 is acted on, and any other type is ignored. DeviceInfoSortPresenter
            // posts this type with a list it has re-parsed.
            case 1003:
                view.updateData(updateModel.getBeans());
                break;
        }
    }

    public void loadCache() {

        // Reads the raw JSON text that DashBoardDataModel stores after each successful dashboard
        // request.
        String s = PreferencesGlobalUtil.getString("dashboardcache");
        ArrayList<DashBoardBean> beans = (ArrayList<DashBoardBean>) JSON.parseArray(s, DashBoardBean.class);

        if (beans != null) {
            // Applies the same value mapping as handleMessage case 101, so cached and live data
            // read alike.
            for (int i = 0, size = beans.size(); i < size; i++) {

                if ("dry".equals(beans.get(i).getValue())) {
                    beans.get(i).setValue("Low");

                } else if ("comfortable".equals(beans.get(i).getValue())) {
                    beans.get(i).setValue("Medium");

                } else if ("wet".equals(beans.get(i).getValue())) {
                    beans.get(i).setValue("High");

                }
            }
        }
        view.updateData(beans);
    }
}
