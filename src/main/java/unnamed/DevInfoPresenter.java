/*
 * Fetches device information for the hosting screen and routes the answer back to the view.
 * loadDevInfo reads the device id from the Activity's intent and asks DevInfoModel, which was
 * given this presenter's mHandler. Replies come back through handleMessage: what 1 toasts the
 * Result's error, and what 2 passes the Result's object to view.updateData as a list.
 * copyToClipboard places plain text on the system clipboard and confirms with a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.model.IDevInfoModel;
import com.tuya.smart.panel.base.view.IDevInfoView;

import java.util.ArrayList;

public class DevInfoPresenter extends BasePresenter {
    private Context context;
    private IDevInfoModel model;
    private final IDevInfoView view;

    public DevInfoPresenter(Context context, IDevInfoView view) {
        this.context = context;
        this.view = view;
        model = new DevInfoModel(context, mHandler);
    }

    public void loadDevInfo(){
        // Requires the context to be an Activity. A missing or empty extra sends no request, so
        // the view is never updated.
        String devId = ((Activity)context).getIntent().getStringExtra("intent_devid");

        if (!TextUtils.isEmpty(devId)) {
            model.requestDevInfo(devId);
        }
    }

    public void copyToClipboard(String data){
        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Acme", data);
        cm.setPrimaryClip(clipData);
        ToastUtil.showToast(context,context.getString(R.string.ty_copied));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                ToastUtil.showToast(context,((Result)msg.obj).getError());
                break;
            case 2:
                view.updateData((ArrayList)((Result)msg.obj).getObj());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }


}
