package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.base.bean.ThirdControlBean;

import java.util.List;

/**
 * The part of the panel that lists third party controls.
 */
public interface IPanelMoreExtensionView {
    void showAvailableThirdControl(List<ThirdControlBean> list);
}
