/*
 * Builds the home page header by inflating a container and adding a dashboard view into it, then
 * asks the dashboard to load data for a home. createView must run first because it creates the
 * dashboard manager; before that, loadData and destroy do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.family.view.IHomeHeadView;
import com.tuyasmart.stencil.utils.TemperatureUtils;

public class HomeHeadManager implements IHomeHeadView {
    private final Activity activity;
    private View headView;
    private LinearLayout headContainer;
    private DashboardManager dashboardManager;

    public HomeHeadManager(Activity activity) {
        this.activity = activity;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        headView = inflater.inflate(R.layout.homepage_layout_head_view, container, attachToRoot);
        headContainer = (LinearLayout) headView.findViewById(R.id.ll_home_head_view);
        dashboardManager = new DashboardManager(activity);
        View dashBoardView = dashboardManager.createView(inflater, container, false);
        // The dashboard may produce no view, and then the header container stays empty.
        if (dashBoardView != null) {
            headContainer.addView(dashBoardView);
        }
        return headView;
    }

    public void loadData(long homeId) {
        L.i("HomeHeadViewManager", "getData");
        // A home id of 0 is treated as no home, and no request is made.
        if (homeId != 0 && dashboardManager != null) {
            JSONObject jsonObject = new JSONObject();
            // The unit is sent as 2 when the app uses Fahrenheit and 1 otherwise.
            jsonObject.put("tempUnit", TemperatureUtils.isFahrenheit() ? 2 : 1);
            dashboardManager.requestData(homeId, 3, jsonObject);
        }
    }

    public void destroy() {
        if (dashboardManager != null) {
            dashboardManager.onDestroy();
        }
    }
}
