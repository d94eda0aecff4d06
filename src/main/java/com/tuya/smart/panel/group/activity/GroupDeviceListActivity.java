package com.tuya.smart.panel.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.manager.FamilyManager;
import com.tuyasmart.stencil.utils.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;

/**
 * Picks the devices of a group: to add, the home's devices of one product, with the device that
 * opened it picked, saved as a new group under a name the user gives; to edit, the home's devices
 * of the group's product, with its members picked, saved as the group's devices.
 */
public class GroupDeviceListActivity extends BaseActivity {
    private static final String EXTRA_PRODUCT_ID = "intent_product_id";
    private static final String EXTRA_GROUP_ID = "intent_groupid";

    private final List<String> mDevIds = new ArrayList<>();
    private ListView mList;
    private String mProductId;
    private long mGroupId;
    /** A save that is done closes the screen; a refused one says why. */
    private final IResultCallback mSaveCallback = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            ToastUtil.showToast(GroupDeviceListActivity.this, getString(R.string.fail) + " " + error);
        }

        @Override
        public void onSuccess() {
            finish();
        }
    };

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
        mProductId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        mGroupId = getIntent().getLongExtra(EXTRA_GROUP_ID, 0);
        List<String> picked = new ArrayList<>();
        if (mProductId == null) {
            GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
            if (group != null) {
                mProductId = group.getProductId();
                picked.addAll(group.getDevIds());
            }
        } else {
            picked.add(getIntent().getStringExtra("intent_devid"));
        }
        mList = new ListView(this);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        mList.setAdapter(adapter);
        setContentView(mList);
        for (DeviceBean dev : TuyaHomeSdk.getDataInstance().getHomeDeviceList(FamilyManager.getInstance().getCurrentHomeId())) {
            if (mProductId != null && mProductId.equals(dev.getProductId())) {
                mDevIds.add(dev.getDevId());
                adapter.add(dev.getName());
                mList.setItemChecked(mDevIds.size() - 1, picked.contains(dev.getDevId()));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_save, Menu.NONE, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        final List<String> devIds = new ArrayList<>();
        for (int i = 0; i < mDevIds.size(); i++) {
            if (mList.isItemChecked(i)) {
                devIds.add(mDevIds.get(i));
            }
        }
        if (devIds.isEmpty()) {
            ToastUtil.showToast(this, R.string.group_no_device_picked);
        } else if (getIntent().hasExtra(EXTRA_GROUP_ID)) {
            TuyaHomeSdk.newGroupInstance(mGroupId).updateDeviceList(devIds, mSaveCallback);
        } else {
            FamilyDialogUtils.simpleInputDialog(this, R.string.group_create, "", "", R.string.cancel, R.string.save,
                    new FamilyDialogUtils.DialogListener() {
                        @Override
                        public boolean onConfirm(String name) {
                            if (name.trim().isEmpty()) {
                                ToastUtil.showToast(GroupDeviceListActivity.this, R.string.device_name_is_null);
                                return false;
                            }
                            TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId())
                                    .createGroup(mProductId, name, devIds, mSaveCallback);
                            return true;
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
        return true;
    }
}
