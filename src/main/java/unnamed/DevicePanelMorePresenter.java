/*
 * Serves the "more" menu of a single device panel. Each menu id that reaches onMenuItemSelected
 * becomes a dialog, an activity launch or an SDK call on the device, and results come back as
 * toasts or as messages posted to the base presenter's mHandler. The constructor registers with
 * the SDK event bus and onDestroy unregisters, so page-close and relink events arrive for the
 * presenter's whole lifetime. initDevice must run before any action that uses device or
 * deviceHelper. It picks a Bluetooth device object when the cached DeviceBean reports Bluetooth,
 * and the SDK default otherwise. Third-party controls are fetched asynchronously and filtered
 * before the extension view shows them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.panel.base.activity.DevInfoActivity;
import com.tuya.smart.panel.base.activity.NetworkCheckActivity;
import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.panel.base.view.IPanelMoreExtensionView;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.panel.firmware.presenter.IFirmwareUpgrade;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.DialogUtil;
import com.tuyasmart.stencil.event.DeviceRelinkEvent;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.event.type.DevRelinkEventModel;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;
import com.tuyasmart.stencil.utils.FamilyDialogUtils;
import com.tuyasmart.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class DevicePanelMorePresenter extends PanelMoreBasePresenter implements DeviceRelinkEvent, PageCloseEvent {

    /**
     * Set only by initDevice. Removal, factory reset and device rename call it without a null
     * check, so those actions depend on initDevice having run first; onDestroy does check for
     * null.
     */
    protected ITuyaDevice device;

    /**
     * Replaced on each checkUpdate call for a device whose ability is 5; stays null for every
     * other device.
     */
    protected IFirmwareUpgrade firmwareUpgrade;

    /**
     * The same object as mView, cast in the constructor, so the view passed in must also implement
     * IPanelMoreExtensionView or construction throws ClassCastException.
     */
    protected IPanelMoreExtensionView extensionView;
    /**
     * Holds the filtered list from the last successful queryThirdControlList, and is null until
     * then.
     */
    protected List<ThirdControlBean> thirdControlList;

    protected DevicePanelHelper deviceHelper;

    public DevicePanelMorePresenter(Context context, Intent intent, IPanelMoreView mView) {
        super(context, intent, mView);
        extensionView = (IPanelMoreExtensionView) mView;

        // Paired with the unregister call in onDestroy; without this registration neither onEvent
        // method is ever called.
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Fetches all third-party controls, narrows them through mThirdControlHelper to those
     * available for mDevId, and shows them only when at least one remains. A failure is only
     * logged and leaves thirdControlList unchanged.
     */
    public void queryThirdControlList() {
        ThirdControlBusiness business = new ThirdControlBusiness();
        business.queryThirdControlList(new Business.ResultListener<ArrayList<ThirdControlBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ThirdControlBean> list, String s) {
                L.i("queryThirdControlList...", s);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ThirdControlBean> thirdControlBeans, String s) {
                DevicePanelMorePresenter.this.thirdControlList = mThirdControlHelper.getAvailableThirdControls(mDevId, thirdControlBeans);
                if (DevicePanelMorePresenter.this.thirdControlList.size() > 0) {
                    // The view call is deferred through a new Handler bound to the looper of the
                    // thread that runs onSuccess, so it runs on a later turn of that looper rather
                    // than inside the callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            extensionView.showAvailableThirdControl(thirdControlList);
                        }
                    });
                }
            }
        });
    }

    /**
     * Also creates deviceHelper, which checkUpdate uses. A null bean, such as a device missing
     * from the cache, falls through to the SDK's default device instance.
     */
    public void initDevice() {
        deviceHelper = new DevicePanelHelper(mContext, mDevId);
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean != null && deviceBean.isBluetooth()) {
            device = new BluetoothDeviceFactory().createDevice(mDevId);
        } else {
            device = TuyaHomeSdk.newDeviceInstance(mDevId);
        }
    }

    /**
     * The base class sees every id first. Here, rename, light rename, add-to-group, share and
     * position do nothing unless mHasPermission is set, while close, update check, removal, reset,
     * feedback, info, share removal and network check run regardless.
     */
    @Override
    public void onMenuItemSelected(int itemId) {
        super.onMenuItemSelected(itemId);
        //权限处理
        if (itemId == R.id.action_rename) {
            if (mHasPermission)
                showRenameDialog(itemId);
        } else if (itemId == R.id.action_light) {
            // Light rename reuses the rename dialog; showRenameDialog tells the two apart by
            // itemId.
            if (mHasPermission)
                showRenameDialog(itemId);
        } else if (itemId == R.id.action_close) {
            // Posts 1013, the same message sent after a successful device removal, share removal
            // or factory reset.
            mHandler.sendEmptyMessage(1013);
        } else if (itemId == R.id.action_check_update) {
            checkUpdate();
        } else if (itemId == R.id.action_unconnect) {
            confirmRemoveDevice();
        } else if (itemId == R.id.action_add_group) {
            if (mHasPermission)
                addToGroup();
        } else if (itemId == R.id.action_resume_factory_reset) {
            factoryReset();
        } else if (itemId == R.id.action_feedback) {
            FeedbackHelper.gotoFeedback(mContext, mDevId);
        } else if (itemId == R.id.action_share) {
            if (mHasPermission)
                shareDevice();
        } else if (itemId == R.id.action_dev_info) {
            openDevInfo();
        } else if (itemId == R.id.action_remove_share) {
            confirmRemoveShare();
        } else if (itemId == R.id.action_dev_network_check) {
            openNetworkCheck();
        } else if (itemId == R.id.action_dev_position) {
            if (mHasPermission)
                openConfigPosition();
        }
    }

    //check update
    protected void checkUpdate() {
        // The order of the checks matters: ZigBee sub-devices only get the no-update dialog.
        // Ability 5 goes through FirmwareUpgradeFactory, and a null result from it does nothing.
        // Everything else, including a missing bean, goes to deviceHelper if initDevice has
        // created it.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean != null && deviceBean.isZigBeeSubDev()) {
            showNoUpdateDialog();

        } else if (deviceBean != null && deviceBean.getAbility() == 5) {
            firmwareUpgrade = new FirmwareUpgradeFactory().create(mContext, mDevId);
            if (firmwareUpgrade != null) {
                firmwareUpgrade.startUpgrade();
            }

        } else if (deviceHelper != null) {
            deviceHelper.checkFirmwareUpdate();
        }
    }

    protected void openConfigPosition() {
        Intent intent = new Intent(mContext, ConfigPositionActivity.class);
        // Launched for a result under request code 1005, so mContext must be an Activity or the
        // cast below throws.
        intent.putExtra("intent_action_deviceid", mDevId);
        intent.putExtra("intent_action_roomid", mRoomId);
        ((Activity) mContext).startActivityForResult(intent, 1005);
    }

    //zigbee设备时显示不允许固件更新
    protected void showNoUpdateDialog() {
        // Empty message and only a confirm button with no listener, so tapping it just closes the
        // dialog.
        AlertDialog alertDialog = DialogUtil.createDialog(mContext, mContext.getString(R.string.firmware_no_update_title), "", mContext.getString(R.string.ty_confirm), null, null, null);
        alertDialog.show();
    }

    //open dev network check
    protected void openNetworkCheck() {
        NetworkCheckActivity.StartCheckNetActivity(mContext, mDevId);

    }

    //open dev info
    protected void openDevInfo() {
        DevInfoActivity.gotoDevInfoActivity((Activity) mContext, mDevId);
    }

    /**
     * Drops a share that was received for mDevId. On success it refreshes the device list and
     * posts 1013; on error it shows the SDK's error text.
     */
    protected void removeReceivedShare() {
        TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(mDevId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                EventSender.updateDeviceList();
                DevicePanelMorePresenter.this.mHandler.sendEmptyMessage(1013);

            }
        });
    }

    /**
     * The loading indicator shown here is hidden in both callbacks. The failure toast shows the
     * error code rather than the message text.
     */
    protected void removeDevice() {
        mPanelView.showLoading();
        device.removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mPanelView.hideLoading();
                ToastUtil.showToast(mContext, mContext.getString(R.string.fail) + " " + code);
            }

            @Override
            public void onSuccess() {
                mPanelView.hideLoading();
                ToastUtil.showToast(mContext, R.string.device_has_unbinded);
                EventSender.updateDeviceList();
                mHandler.sendEmptyMessage(1013);
            }
        });
    }

    protected void confirmRemoveShare() {
        // Only the positive button triggers removeReceivedShare; any other button just closes the
        // dialog.
        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.device_confirm_removeshare), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == AlertDialog.BUTTON_POSITIVE) {
                    removeReceivedShare();
                }
            }
        });
    }

    protected void confirmRemoveDevice() {
        // Only the positive button triggers removeDevice, so a cancelled dialog leaves the device
        // bound.
        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.device_confirm_remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == AlertDialog.BUTTON_POSITIVE) {
                    removeDevice();
                }
            }
        });
    }

    protected void addToGroup() {
        // Does nothing when the bean is missing; otherwise passes the product id along with mDevId
        // to the group list screen.
        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (dev != null) {
            String pid = dev.getProductId();
            GroupDeviceListActivity.startAdd(mContext, pid, mDevId);
        }
    }

    /**
     * Only Wi-Fi devices reach the share editor route, other devices open the help route, and a
     * missing bean does nothing.
     */
    protected void shareDevice() {
        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (dev != null) {
            boolean isWifi = dev.isWifiDevice();
            if (isWifi) {
                Bundle bundle = new Bundle();
                bundle.putString("intent_devid", mDevId);
                bundle.putString("intent_mode", "dev");
                // Keys are passed exactly as written, including the one containing spaces; the
                // receiving route reads them by these strings.
                bundle.putBoolean("not finish before activity", true);

                UrlRouter.execute(UrlRouter.makeBuilder(mContext, "dev_share_edit").putExtras(bundle));
            } else {
                UrlRouter.execute(UrlRouter.makeBuilder(mContext, "not_share_support_help"));
            }
        }
    }

    /**
     * Nothing is sent to the device until the positive button is pressed. The loading dialog stays
     * up until either callback dismisses it, and only success posts 1013, so a failed reset leaves
     * the panel open with a toast.
     */
    protected void factoryReset() {
        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.ty_control_panel_factory_reset_info), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == AlertDialog.BUTTON_POSITIVE) {
                    LoadingUtil.showLoading(mContext, R.string.ty_control_panel_factory_reseting);
                    device.resetFactory(new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            LoadingUtil.dismissLoading();
                            ToastUtil.showToast(mContext, R.string.ty_control_panel_factory_reset_succ);
                            mHandler.sendEmptyMessage(1013);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            LoadingUtil.dismissLoading();
                            ToastUtil.showToast(mContext, R.string.ty_control_panel_factory_reset_fail);
                        }
                    });
                }
            }
        });
    }


    protected void showRenameDialog(final int itemId) {
        // The dialog is pre-filled with the device name for action_rename and with the light name
        // for any other id.
        String prevValue = itemId == R.id.action_rename ? mDevName : mLightName;
        FamilyDialogUtils.simpleInputDialog((Activity) mContext, R.string.rename, "", prevValue, R.string.cancel, R.string.save, new FamilyDialogUtils.DialogListener() {
            @Override
            public boolean onConfirm(String item) {
                boolean isSuccess = false;
                // Null or empty input triggers no rename and returns false to the dialog listener.
                // Whitespace-only names pass this check, unlike the group rename, which trims
                // first.
                if (item != null && item.length() != 0) {
                    if (itemId == R.id.action_rename) {
                        renameDevice(item);
                    } else {
                        renameLight(item);
                    }
                    isSuccess = true;
                } else {
                    // The empty-name tip is chosen by itemId and delivered as message 1011
                    // carrying the string resource id.
                    int tips = itemId == R.id.action_rename ? R.string.fan_name_is_null : R.string.light_name_is_null;
                    mHandler.sendMessage(MessageUtil.getMessage(1011, tips));

                }

                return isSuccess;
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * On success it wraps the new name in a Result and sends it as message 1012; on failure it
     * only shows the SDK's error text.
     */
    protected void renameDevice(final String strName) {
        device.renameDevice(strName, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                ToastUtil.showToast(mContext, mContext.getString(R.string.success));
                Result result = new Result(strName);
                mHandler.sendMessage(MessageUtil.getMessage(1012, result));
            }
        });
    }

    //rename the light through the third-control business
    protected void renameLight(final String strName) {
        // mDevId is passed for both id arguments. Success sends message 1019 with the name,
        // distinct from the 1012 used for a device rename.
        ThirdControlBusiness business = new ThirdControlBusiness();
        business.renameThirdControl(strName, mDevId, mDevId, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String s, String errorMessage) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.fail) + " " + errorMessage);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String s, String errorMessage) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.success));
                Result result = new Result(strName);
                mHandler.sendMessage(MessageUtil.getMessage(1019, result));
            }
        });
    }

    @Override
    public void onEvent(PageCloseEventModel eventData) {
        // Any page-close event finishes the activity; the event data is not inspected.
        mPanelView.finishActivity();
    }


    @Override
    public void onEvent(DevRelinkEventModel event) {
        // Loading is dismissed for every relink event, even one for another device, but
        // handleDeviceRelink runs only when the event id equals mDevId.
        LoadingUtil.dismissLoading();
        if (event.getId().equals(mDevId)) {
            handleDeviceRelink();
        }
    }

    @Override
    public void onDestroy() {
        // Releases device and deviceHelper only if initDevice created them, then unregisters so no
        // events reach a destroyed presenter.
        super.onDestroy();
        if (device != null) {
            device.onDestroy();
        }
        if (deviceHelper != null) {
            deviceHelper.onDestroy();
        }

        TuyaSdk.getEventBus().unregister(this);
    }


}
