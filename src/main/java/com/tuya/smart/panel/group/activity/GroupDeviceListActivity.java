package com.tuya.smart.panel.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.activity.ListScreen;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.manager.FamilyManager;

import java.util.List;

/**
 * Lists devices for a group: to add, the home's devices of one product; to edit, a group's
 * devices.
 */
public class GroupDeviceListActivity extends BaseActivity {
    private static final String EXTRA_PRODUCT_ID = "intent_product_id";
    private static final String EXTRA_GROUP_ID = "intent_groupid";

    public static void startAdd(Context context, String productId, String devId) {
        start(context, new Intent(context, GroupDeviceListActivity.class)
                .putExtra(EXTRA_PRODUCT_ID, productId).putExtra("intent_devid", devId));
    }

    public static void startEdit(Context context, long groupId) {
        start(context, new Intent(context, GroupDeviceListActivity.class).putExtra(EXTRA_GROUP_ID, groupId));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "GroupDeviceListActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayAdapter<String> adapter = ListScreen.show(this, null);
        String productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        List<DeviceBean> devices = productId == null
                ? TuyaHomeSdk.getDataInstance().getGroupDeviceList(getIntent().getLongExtra(EXTRA_GROUP_ID, 0))
                : TuyaHomeSdk.getDataInstance().getHomeDeviceList(FamilyManager.getInstance().getCurrentHomeId());
        for (DeviceBean dev : devices) {
            if (productId == null || productId.equals(dev.getProductId())) {
                adapter.add(dev.getName());
            }
        }
    }
}
