/*
 * Callbacks a view implements to show dashboard rows, signal an error, show weather data and offer
 * unit choices from a UnitBean.
 */
package com.tuya.smart.homepage.dashboard.view;

import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;
import com.tuya.smart.homepage.dashboard.bean.UnitBean;
import com.tuya.smart.homepage.dashboard.bean.WeatherBean;

import java.util.ArrayList;

public interface IDeviceInfoSortView {
    void updateData(ArrayList<DashBoardBean> dataList);

    void resultError();

    void updateWeatherView(WeatherBean weatherBean);

    void showUnitSelect(UnitBean unitBean);

}
