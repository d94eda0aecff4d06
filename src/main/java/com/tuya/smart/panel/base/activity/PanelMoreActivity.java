package com.tuya.smart.panel.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.panel.base.view.IPanelMoreExtensionView;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.manager.FamilyManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.DevicePanelMorePresenter;
import unnamed.GroupPanelMorePresenter;
import unnamed.PanelMoreBasePresenter;
import unnamed.PanelMoreModel;

/**
 * The device or group "more" panel: the menu of its ui type, then the actions on the device or
 * group, then the third party controls it supports. A tapped row's menu id goes to the presenter.
 */
public class PanelMoreActivity extends BaseActivity implements IPanelMoreView, IPanelMoreExtensionView {
    public static final String EXTRA_UI_TYPE = "intent_ui_type";
    public static final String EXTRA_TITLE = "intent_title";
    public static final String EXTRA_POSITION = "intent_position";

    private PanelMoreBasePresenter mPresenter;
    private ArrayAdapter<String> mAdapter;
    private final List<Integer> mRowIds = new ArrayList<>();
    private List<ThirdControlBean> mThirdControls = new ArrayList<>();
    private int mUiType;
    private String mTitle;
    private String mLightTitle;
    private String mPosition;

    /**
     * Opens the panel of a device. A received share gets type 4, titled with the sharer. A device
     * that can be grouped (the home holds another of its product) gets the menu with "create
     * group": 2 for Wi-Fi, 6 for Bluetooth. Otherwise Bluetooth gets 8, Wi-Fi and ZigBee 1.
     */
    public static void startDevice(Context context, String devId) {
        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        boolean groupable = !dev.isZigBeeSubDev() && hasSameProduct(dev);
        int uiType;
        String title = dev.getName();
        if (dev.isShared()) {
            uiType = 4;
            title = dev.getSharedFrom();
        } else if (dev.isBluetooth()) {
            uiType = groupable ? 6 : 8;
        } else {
            uiType = groupable ? 2 : 1;
        }
        RoomBean room = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        Intent intent = panelIntent(context, uiType, title, dev.getName(), room)
                .putExtra(PanelMoreBasePresenter.EXTRA_DEV_ID, devId)
                .putExtra(PanelMoreBasePresenter.EXTRA_LIGHT_NAME, dev.getLightName());
        context.startActivity(intent);
    }

    /** Opens the panel of a group: type 3, or 7 (no share, like its devices) for a Bluetooth group. */
    public static void startGroup(Context context, long groupId) {
        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        int uiType = 3;
        for (DeviceBean dev : TuyaHomeSdk.getDataInstance().getGroupDeviceList(groupId)) {
            if (dev.isBluetooth()) {
                uiType = 7;
            }
        }
        RoomBean room = TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupId);
        context.startActivity(panelIntent(context, uiType, group.getName(), group.getName(), room)
                .putExtra(PanelMoreBasePresenter.EXTRA_GROUP_ID, groupId));
    }

    private static boolean hasSameProduct(DeviceBean dev) {
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        for (DeviceBean other : TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            if (!other.getDevId().equals(dev.getDevId()) && other.getProductId().equals(dev.getProductId())) {
                return true;
            }
        }
        return false;
    }

    private static Intent panelIntent(Context context, int uiType, String title, String name, RoomBean room) {
        Intent intent = new Intent(context, PanelMoreActivity.class)
                .putExtra(EXTRA_UI_TYPE, uiType).putExtra(EXTRA_TITLE, title)
                .putExtra(PanelMoreBasePresenter.EXTRA_DEV_NAME, name);
        if (room != null) {
            intent.putExtra(EXTRA_POSITION, room.getName()).putExtra(PanelMoreBasePresenter.EXTRA_ROOM_ID, room.getRoomId());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected String getPageName() {
        return "PanelMoreActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mUiType = intent.getIntExtra(EXTRA_UI_TYPE, 0);
        mTitle = intent.getStringExtra(EXTRA_TITLE);
        mLightTitle = intent.getStringExtra(PanelMoreBasePresenter.EXTRA_LIGHT_NAME);
        mPosition = intent.getStringExtra(EXTRA_POSITION);
        mAdapter = ListScreen.show(this, (parent, view, position, id) -> {
            if (mRowIds.get(position) != 0) {
                mPresenter.onMenuItemSelected(mRowIds.get(position));
            }
        });
        if (intent.hasExtra(PanelMoreBasePresenter.EXTRA_GROUP_ID)) {
            mPresenter = new GroupPanelMorePresenter(this, intent, this);
        } else {
            DevicePanelMorePresenter presenter = new DevicePanelMorePresenter(this, intent, this);
            presenter.initDevice();
            presenter.queryThirdControlList();
            mPresenter = presenter;
        }
        showMenu();
    }

    private void showMenu() {
        String devId = getIntent().getStringExtra(PanelMoreBasePresenter.EXTRA_DEV_ID);
        PanelMoreModel model = mPresenter.getMenuModel();
        mAdapter.clear();
        mRowIds.clear();
        for (MenuBean bean : model.getMenuList(this, devId, mUiType, mTitle, mLightTitle, mPosition)) {
            addRow(join(bean.getTitle(), bean.getSubTitle()), bean.isClickable() ? bean.getTarget() : 0);
        }
        if (mPresenter instanceof GroupPanelMorePresenter) {
            addRow(getString(R.string.panel_dismiss_group), R.id.action_group_dismiss);
            addRow(getString(R.string.panel_remove_group), R.id.action_unconnect);
        } else if (mUiType == 4 || mUiType == 5) {
            addRow(getString(R.string.panel_remove_share), R.id.action_remove_share);
        } else {
            addRow(getString(R.string.panel_remove_device), R.id.action_unconnect);
            addRow(getString(R.string.panel_factory_reset), R.id.action_resume_factory_reset);
        }
        addRow(getString(R.string.panel_close), R.id.action_close);
        for (ThirdControlBean bean : mThirdControls) {
            addRow(join(getString(R.string.panel_third_control), bean.getName()), 0);
        }
    }

    private void addRow(String text, int id) {
        mAdapter.add(text);
        mRowIds.add(id);
    }

    private static String join(String title, String subTitle) {
        if (subTitle == null || subTitle.isEmpty()) {
            return title;
        }
        return title == null || title.isEmpty() ? subTitle : title + ": " + subTitle;
    }

    @Override
    public void showAvailableThirdControl(List<ThirdControlBean> list) {
        mThirdControls = list;
        showMenu();
    }

    @Override
    public void updateNames(String devName, String lightName) {
        if (mUiType != 4 && mUiType != 5) {
            mTitle = devName;
        }
        mLightTitle = lightName;
        showMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1005 || requestCode == 1006) && resultCode == RESULT_OK) {
            mPosition = data.getStringExtra("intent_action_roomname");
            showMenu();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
