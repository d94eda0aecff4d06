/*
 * Shows the mesh-specific screen after device binding fails. The retry hook restarts configuration
 * through MeshConfigManager. initView shows an optional tip taken from the EXTRA_MSG_TIP argument.
 * goForHelp opens ConfigDeviceWebViewActivity at the URL stored under "EZ_HELP_URL" in the
 * arguments.
 */
package com.tuya.smart.bluemesh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.ConfigDeviceWebViewActivity;
import com.tuya.smart.tuyaconfig.base.fragment.BindDeviceFailureFragment;

import unnamed.MeshConfigManager;

public class BindDeviceMeshFailureFragment extends BindDeviceFailureFragment implements View.OnClickListener {

    private static final String TAG = BindDeviceMeshFailureFragment.class.getSimpleName();

    @Override
    protected void tryConfigDev() {
        MeshConfigManager.startConfig(6);
    }

    public static final String EXTRA_MSG_TIP = "extra_msg_tip";

    TextView mTvFailTip;
    private String tipMsg;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The tip text is shown in the first child of the card_view_add_failure card.
        mTvFailTip = (TextView) ((CardView) rootView.findViewById(R.id.card_view_add_failure)).getChildAt(0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tipMsg = bundle.getString(EXTRA_MSG_TIP);
        }
        // A missing or empty tip leaves the layout's own text in place.
        if (mTvFailTip != null && !TextUtils.isEmpty(tipMsg)) {
            mTvFailTip.setText(tipMsg);
        }
    }

    @Override
    public void goForHelp() {
        Bundle bundle = this.getArguments();
        String blueMeshHelp = "";
        if (bundle != null) {
            // getString gives null when the key is absent, so the "Uri" extra may be null; the
            // empty-string default holds only when there are no arguments at all.
            blueMeshHelp = bundle.getString("EZ_HELP_URL");
        }
        Intent intent = new Intent(mActivity, ConfigDeviceWebViewActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("Title", mActivity.getString(com.tuya.smart.bluemesh.R.string.ty_mesh_ble_user_help_title));
        intent.putExtra("Uri", blueMeshHelp);
        mActivity.startActivity(intent);
    }
}
