/*
 * Backs the device-info sorting screen. A sort model, a dashboard-details model and a weather
 * model all post to this presenter's handler. handleMessage maps their result codes to view calls:
 * weather data, the dashboard list with one AQI entry taken out, unit choices, and errors. A
 * code-1500 result is re-parsed and posted on the SDK event bus as a type-1003
 * DashBoardUpdateEvent, which DashBoardPresenter applies to its own view. Codes handled in the
 * switch return true, and any other code goes to the base handler.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;
import com.tuya.smart.homepage.dashboard.bean.UnitBean;
import com.tuya.smart.homepage.dashboard.bean.WeatherBean;
import com.tuya.smart.homepage.dashboard.event.UpdateEvent;
import com.tuya.smart.homepage.dashboard.model.IGetDeviceDetailsModel;
import com.tuya.smart.homepage.dashboard.view.IDeviceInfoSortView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;

public class DeviceInfoSortPresenter extends BasePresenter implements UpdateEvent {

    private SortDeviceModel sortModel;
    private IGetDeviceDetailsModel detailsModel;
    private IDeviceInfoSortView view;
    private WeatherModel weatherModel;

    public DeviceInfoSortPresenter(Context context, IDeviceInfoSortView view) {
        sortModel = new SortDeviceModel(context, mHandler);
        detailsModel = new DashBoardDataModel(context, mHandler);
        this.view = view;
        TuyaSdk.getEventBus().register(this);

        weatherModel = new WeatherModel(context, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1://获取天气成功
                view.updateWeatherView((WeatherBean) ((Result) msg.obj).getObj());
                break;
            case 2://获取天气失败
            // A weather failure and code 1501 are consumed with no view change.
            case 1501:
                break;
            case 101: //获取dashboard成功
                try {
                    String s = ((Result) msg.obj).getObj().toString();
                    ArrayList<DashBoardBean> beans = (ArrayList<DashBoardBean>) JSON.parseArray(s, DashBoardBean.class);
                    DashBoardBean dashBoardBean = null;
                    if (beans != null) {
                        for (int i = 0, size = beans.size(); i < size; i++) {
                            // Each match overwrites dashBoardBean, so only the last bean whose
                            // name contains "AQI" is picked. For names PM2.5, AQI and Outdoor AQI,
                            // only Outdoor AQI is removed.
                            if (!TextUtils.isEmpty( beans.get(i).getName()) && beans.get(i).getName().contains("AQI")) {
                                dashBoardBean = beans.get(i);
                            }
                            if ("dry".equals(beans.get(i).getValue())) {
                                beans.get(i).setValue("Low");

                            } else if ("comfortable".equals(beans.get(i).getValue())) {
                                beans.get(i).setValue("Medium");

                            } else if ("wet".equals(beans.get(i).getValue())) {
                                beans.get(i).setValue("High");

                            }
                        }
                    }
                    /*
                    * 去除AQI类型
                    * */
                    if (dashBoardBean != null) {
                        // Removal waits until after the loop, because removing while iterating up
                        // to the cached size would shift or overrun the indices.
                        beans.remove(dashBoardBean);
                    }
                    view.updateData(beans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 201:  //获取dashboard失败
                // A failed dashboard request shows an empty list rather than an error state.
                view.updateData(new ArrayList<DashBoardBean>());
                break;

            case 1500:
                try {
                    String s = ((Result) msg.obj).getObj().toString();
                    ArrayList<DashBoardBean> beans = (ArrayList<DashBoardBean>) JSON.parseArray(s, DashBoardBean.class);
                    // Posting to the bus lets the dashboard screen refresh from here; this
                    // presenter's own onEventMainThread does nothing with the event.
                    TuyaSdk.getEventBus().post(new DashBoardUpdateEvent(1003, beans));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 301: //获取单位成功

                // The model forwards a typed UnitBean, so it is cast directly without JSON
                // parsing.
                view.showUnitSelect((UnitBean) ((Result) msg.obj).getObj());

                break;

            case 302: //获取单位失败

                view.resultError();

                break;

            default:
                return super.handleMessage(msg);
        }
        // Returning true here stops the handled codes from reaching the base handler.
        return true;
    }

    public void loadDashBoard(long ownerId, int limit, JSONObject params) {
        detailsModel.requestDashBoard(ownerId, limit, params);
    }

    public void sortDevices(ArrayList<DashBoardBean> list) {
        sortModel.sort(list);
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration made in the constructor.
        TuyaSdk.getEventBus().unregister(this);
        sortModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(DashBoardUpdateEvent updateModel) {

    }

    /**
     * Weather results come back as code 1, handled above; code 2 is ignored.
     */
    public void loadWeather(double longitude, double latitude) {
        weatherModel.loadWeather(longitude, latitude);
    }

    public void loadUnit(String valueType) {
        detailsModel.requestUnit(valueType);
    }

}
