/*
 * Reads the panel's ids and names from the launching intent and keeps them in protected fields for
 * subclasses. It keeps the displayed names in step: the relink hook and the name messages update a
 * field and then push both names to the view. The admin flag is read once from the menu model when
 * the presenter is built and is not refreshed. Messages are handled on the base presenter's
 * handler and then passed to the base class.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * What the device and group "more" panels share: the ids and names the panel was opened with,
 * the admin flag of the current home, the menu model and the name/close messages.
 */
public class PanelMoreBasePresenter extends BasePresenter {
    public static final String EXTRA_DEV_ID = "intent_devid";
    public static final String EXTRA_GROUP_ID = "intent_groupid";
    public static final String EXTRA_ROOM_ID = "intent_roomid";
    public static final String EXTRA_DEV_NAME = "intent_dev_name";
    public static final String EXTRA_LIGHT_NAME = "intent_light_name";

    protected Context mContext;
    protected String mDevId;
    protected long mGroupId;
    protected long mRoomId;
    protected String mDevName;
    protected String mLightName;
    protected boolean mHasPermission;
    protected IPanelMoreView mPanelView;
    protected PanelMoreModel mThirdControlHelper;

    public PanelMoreBasePresenter(Context context, Intent intent, IPanelMoreView view) {
        mContext = context;
        mPanelView = view;
        mDevId = intent.getStringExtra(EXTRA_DEV_ID);
        // The group and room ids are 0 when the intent lacks them.
        mGroupId = intent.getLongExtra(EXTRA_GROUP_ID, 0);
        mRoomId = intent.getLongExtra(EXTRA_ROOM_ID, 0);
        mDevName = intent.getStringExtra(EXTRA_DEV_NAME);
        mLightName = intent.getStringExtra(EXTRA_LIGHT_NAME);
        // The menu model must be built before the admin flag, which is read from it.
        mThirdControlHelper = new PanelMoreModel(context);
        mHasPermission = mThirdControlHelper.getAdmin();
    }

    public PanelMoreModel getMenuModel() {
        return mThirdControlHelper;
    }

    /** Subclasses act on the tapped menu id after this. */
    public void onMenuItemSelected(int itemId) {
    }

    /** The device came back online: show its name as the cloud now has it. */
    protected void handleDeviceRelink() {
        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (dev != null) {
            mDevName = dev.getName();
            mPanelView.updateNames(mDevName, mLightName);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1011:
                // The message object is a string resource id, shown as a toast.
                ToastUtil.showToast(mContext, (Integer) msg.obj);
                break;
            case 1012:
                // The result's payload is the new device name; the light name stays as it is, and
                // both are shown.
                mDevName = (String) ((Result) msg.obj).getObj();
                mPanelView.updateNames(mDevName, mLightName);
                break;
            case 1019:
                // Works like the device-name case, but for the light name.
                mLightName = (String) ((Result) msg.obj).getObj();
                mPanelView.updateNames(mDevName, mLightName);
                break;
            case 1013:
                // Closes the panel screen.
                mPanelView.finishActivity();
                break;
            default:
                break;
        }
        // Every message, handled here or not, also reaches the base class.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The menu model is released after the base presenter.
        super.onDestroy();
        mThirdControlHelper.onDestroy();
    }
}
