package com.tuya.smart.homepage.dashboard.view;

import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;
import com.tuya.smart.homepage.dashboard.bean.WeatherBean;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import java.util.ArrayList;

/**
 * View side of the home dashboard: rows, weather and the home tip.
 */
public interface IDashBoardView {
    void updateData(ArrayList<DashBoardBean> dataList);

    void dashBoardError();

    void updateWeatherView(WeatherBean weatherBean);

    void weatherError();

    void updateHomeTip(HomeTipBean homeTipBean);
}
