/*
 * Base item controller for homepage items that turns node events into presenter calls. A presenter
 * has to be set first; until then every handler does nothing.
 */
package com.tuya.smart.homepage.controller;

import com.tuya.android.mist.flex.ItemController;
import com.tuya.android.mist.flex.MistItem;
import com.tuya.android.mist.flex.event.NodeEvent;
import com.tuya.smart.homepage.family.bean.HomeItemUIBean;

import unnamed.HomePresenter;

public class BaseHomepageController extends ItemController {

    /**
     * Stays null until setPresenter runs; each handler checks for null before use.
     */
    protected HomePresenter mPresenter;

    public BaseHomepageController(MistItem item) {
        super(item);
    }

    public void setPresenter(HomePresenter presenter) {
        this.mPresenter = presenter;
    }

    public void switchAction(NodeEvent event, Object args) {
        if (mPresenter != null) {
            // args must be a HomeItemUIBean, or the cast throws ClassCastException.
            HomeItemUIBean homeItemUIBean = (HomeItemUIBean) args;
            mPresenter.toggleSwitch(homeItemUIBean);
        }
    }

    public void deviceClicked(NodeEvent event, Object args) {
        if (mPresenter != null) {
            HomeItemUIBean homeItemUIBean = (HomeItemUIBean) args;
            mPresenter.clickDevice(homeItemUIBean);
        }
    }

    /**
     * Unlike the other handlers, this one ignores args.
     */
    public void onAddDevice(NodeEvent event, Object args) {
        if (mPresenter != null) {
            mPresenter.addDevice();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
