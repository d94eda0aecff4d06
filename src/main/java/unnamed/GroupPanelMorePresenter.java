/*
 * Serves the "more" menu of a device group, turning menu ids into group editing, dismissal,
 * removal, rename, position and share actions. The constructor builds an ITuyaGroup for mGroupId,
 * while rename and dismissal obtain a new group instance on each call. Removal goes through
 * GroupBusiness instead of the SDK group. Results appear as toasts or messages on mHandler;
 * removal and dismissal both refresh the device list and then post 1013.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.utils.DialogUtil;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.global.model.ISuccessCallback;
import com.tuyasmart.stencil.utils.FamilyDialogUtils;
import com.tuyasmart.stencil.utils.MessageUtil;

public class GroupPanelMorePresenter extends PanelMoreBasePresenter {

    /**
     * Group handle for mGroupId, created in the constructor after the base class has set mGroupId.
     */
    protected ITuyaGroup group;

    /**
     * The base class sees each id first. Group edit, rename and position do nothing unless
     * mHasPermission is set; dismissal, removal, feedback and share run without that check.
     * Feedback is keyed by mDevId, even on a group panel.
     */
    @Override
    public void onMenuItemSelected(int itemId) {
        super.onMenuItemSelected(itemId);

        //权限处理
        if (itemId == R.id.action_edit_group) {
            if (mHasPermission)
                openEditGroup();
        } else if (itemId == R.id.action_group_dismiss) {
            confirmDismissGroup();
        } else if (itemId == R.id.action_unconnect) {
            // The group id is read when the menu item is chosen and captured by the dialog
            // listener.
            confirmRemoveGroup(mGroupId);
        } else if (itemId == R.id.action_group_rename) {
            if (mHasPermission)
                showRenameGroupDialog(null);
        } else if (itemId == R.id.action_feedback) {
            FeedbackHelper.gotoFeedback(mContext, mDevId);
        } else if (itemId == R.id.action_group_position) {
            if (mHasPermission)
                openGroupPosition();
        } else if (itemId == R.id.action_share) {
            shareGroup();
        }
    }

    public GroupPanelMorePresenter(Context context, Intent intent, IPanelMoreView mView) {
        super(context, intent, mView);
        // Depends on the super constructor having already set mGroupId.
        group = TuyaHomeSdk.newGroupInstance(mGroupId);
    }


    protected void openEditGroup() {
        GroupDeviceListActivity.startEdit(mContext, mGroupId);
    }

    private void confirmRemoveGroup(final long groupId) {
        // Only the positive button removes the group; any other button just closes the dialog.
        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.device_confirm_remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    removeGroup(groupId);
                }
            }
        });
    }

    /**
     * On success it refreshes the device list and posts 1013; on failure it shows the error
     * message returned by the server call.
     */
    private void removeGroup(long groupId) {
        GroupBusiness groupBusiness = new GroupBusiness();
        groupBusiness.removeGroup(groupId, new Business.ResultListener<Object>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object o, String errorMessage) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.fail) + " " + errorMessage);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object o, String errorMessage) {
                EventSender.updateDeviceList();
                GroupPanelMorePresenter.this.mHandler.sendEmptyMessage(1013);
            }
        });
    }

    /**
     * Opens the group share editor under the "group" mode key, with no permission or
     * connection-type check, unlike shareDevice in the device presenter.
     */
    protected void shareGroup() {
        Bundle bundle = new Bundle();
        bundle.putLong("intent_groupid", mGroupId);
        bundle.putString("intent_mode", "group");
        bundle.putBoolean("not finish before activity", true);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "group_share_edit").putExtras(bundle));
    }

    /**
     * Uses request code 1006 and the group-id extra, where the device position screen uses 1005
     * and the device-id extra; mContext must be an Activity.
     */
    protected void openGroupPosition() {
        Intent intent = new Intent(mContext, ConfigPositionActivity.class);
        intent.putExtra("intent_action_groupid", mGroupId);
        intent.putExtra("intent_action_roomid", mRoomId);
        ((Activity) mContext).startActivityForResult(intent, 1006);
    }

    /**
     * The callback may be null, as it is when this is called from the menu; it is only used after
     * a successful rename.
     */
    protected void showRenameGroupDialog(final ISuccessCallback callback) {
        FamilyDialogUtils.simpleInputDialog((Activity) mContext, R.string.rename, "", mDevName, R.string.cancel, R.string.save, new FamilyDialogUtils.DialogListener() {
            @Override
            public boolean onConfirm(String name) {

                // Trimming rejects whitespace-only names. The tip resource comes from the stencil
                // R class, and returning false reports the rejection to the dialog.
                if (name.trim().isEmpty()) {
                    GroupPanelMorePresenter.this.mHandler.sendMessage(MessageUtil.getMessage(1011, com.tuyasmart.stencil.R.string.device_name_is_null));
                    return false;
                }
                renameGroup(name, callback);
                return true;
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * On success the steps run in this order: the optional callback, the group-name and
     * device-list events, a toast, and finally message 1012 with the name set into Result.obj.
     */
    protected void renameGroup(String name, final ISuccessCallback callback) {
        TuyaHomeSdk.newGroupInstance(mGroupId).renameGroup(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(name);
                }
                EventSender.groupNameEdit();
                EventSender.updateDeviceList();
                ToastUtil.showToast(mContext, mContext.getString(R.string.success));
                Result result = new Result();
                result.obj = name;
                mHandler.sendMessage(MessageUtil.getMessage(1012, result));
            }
        });
    }

    protected void confirmDismissGroup() {
        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.group_dismiss_dialog_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button dismisses the group; the negative button and any other
                // value fall through without action.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        TuyaHomeSdk.newGroupInstance(mGroupId).dismissGroup(new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.fail) + " " + error);
                            }

                            @Override
                            public void onSuccess() {
                                // Success is shown with showTip rather than showToast, and then
                                // the list refresh and 1013 follow, as they do for removal.
                                ToastUtil.showTip(mContext, mContext.getString(R.string.group_dismiss_success));
                                EventSender.updateDeviceList();
                                GroupPanelMorePresenter.this.mHandler.sendEmptyMessage(1013);
                            }
                        });
                        break;
                }
            }
        });
    }


}
