/*
 * Builds the screen for the current home: a presenter and data manager for that home id, a pager
 * of room pages under a header, and an add-device tool drawn from a template. After setup it
 * subscribes to the SDK event bus, and it redraws every room page on a dp update or a device list
 * change. When destroyed it releases the header, the tool item, the adapter and the presenter. The
 * home id is read once in onCreate, so this instance does not follow a later home switch.
 */
package com.tuya.smart.homepage;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tuya.android.mist.api.Env;
import com.tuya.android.mist.api.MistCore;
import com.tuya.android.mist.api.TemplateModel;
import com.tuya.android.mist.flex.MistItem;
import com.tuya.smart.common.DeviceListChangedEventModel;
import com.tuya.smart.common.DpUpdateEventModel;
import com.tuya.smart.common.ServiceLocator;
import com.tuya.smart.homepage.controller.BaseHomepageController;
import com.tuya.smart.homepage.family.adapter.BaseRoomDevAdapter;
import com.tuya.smart.homepage.family.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.family.view.IHomeHeadView;
import com.tuya.smart.push.api.CrashReportService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.manager.FamilyManager;

import java.util.Collections;

import unnamed.HomeHeadManager;
import unnamed.HomePresenter;
import unnamed.RoomDevListPage;

/**
 * The launcher screen: the dashboard header, then one tab per room of the current home, and an
 * add-device control. It redraws the rooms when a dp or the device list changes.
 */
public class HomeActivity extends BaseActivity {
    private static final int REQUEST_CRASH_REPORT = 1;

    private IHomeHeadView mHeadView;
    private HomePresenter mPresenter;
    private BaseRoomDevAdapter mAdapter;
    private RoomDevListPage mPage;
    private MistItem mAddItem;

    @Override
    protected String getPageName() {
        return "HomeActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One home id feeds the data manager, the presenter and the header, so all three describe
        // the same home.
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        FamilyHomeDataManager dataManager = new FamilyHomeDataManager(homeId);
        mPresenter = new HomePresenter(this, homeId, dataManager);
        // One Env is shared by the room adapter and the add-device item, so their templates render
        // in the same environment.
        Env env = new Env();
        mAdapter = new BaseRoomDevAdapter(this, mPresenter, dataManager, env);
        mPage = new RoomDevListPage(this);
        mHeadView = new HomeHeadManager(this);
        // Index 0 puts the header before any other child of the app bar. attachToRoot is false
        // because addView does the attaching.
        mPage.getAppBarLayout().addView(mHeadView.createView(getLayoutInflater(),
                mPage.getAppBarLayout(), false), 0);

        TemplateModel addTemplate = new TemplateModel(
                BaseRoomDevAdapter.tipTemplate(this, R.string.homepage_add_device, "onAddDevice"), null, null);
        // The template is downloaded before the item is created from it, and the display node is
        // built before the item is rendered.
        MistCore.getInstance().downloadTemplate(this, env, Collections.singletonList(addTemplate));
        mAddItem = MistCore.getInstance().createMistItem(this, addTemplate, env, new JSONObject());
        mAddItem.buildDisplayNode();
        // The controller sends the tool's onAddDevice tap to the presenter.
        new BaseHomepageController(mAddItem).setPresenter(mPresenter);
        mPage.addToolsView(mAddItem.render(this, mPage.getToolsLayout()));

        setContentView(mPage.getView());
        mPage.setAdapter(mAdapter);
        mHeadView.loadData(homeId);
        // Registration comes after mAdapter and mPage are in place, because the event handlers use
        // both.
        TuyaSdk.getEventBus().register(this);
        // The crash report service must be registered in ServiceLocator before this screen starts.
        // REQUEST_CRASH_REPORT tags the result of its exception-record check.
        ServiceLocator.getService(CrashReportService.class).existExceptionRecord(this, REQUEST_CRASH_REPORT);
    }

    /**
     * A dp update and a device list change lead to the same full redraw.
     */
    public void onEventMainThread(DpUpdateEventModel event) {
        refreshRooms();
    }

    public void onEventMainThread(DeviceListChangedEventModel event) {
        refreshRooms();
    }

    private void refreshRooms() {
        // The adapter rereads the rooms first, so the tab strip is rebuilt from the new count and
        // titles.
        mAdapter.refresh();
        mPage.notifyTabsChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps events from reaching the adapter and the page while they are
        // torn down.
        TuyaSdk.getEventBus().unregister(this);
        mHeadView.destroy();
        mAddItem.clear();
        mAdapter.onDestroy();
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
