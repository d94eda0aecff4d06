package com.tuya.smart.panel.base.model;

import android.content.Context;

import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the "more" panel's menu and picks the third party controls a device supports.
 */
public interface IThirdControlPanelMore {

    /** The menu rows of a ui type (1 to 9). */
    List<MenuBean> getMenuList(Context context, String devId, int uiType, String panelTitle, String panelLightTitle, String panelPosition);

    /** The controls whose attribute bit the device has. */
    List<ThirdControlBean> getAvailableThirdControls(String devId, ArrayList<ThirdControlBean> thirdControlBeans);
}
