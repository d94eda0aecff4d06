/*
 * Wraps a request object and turns its callbacks into numbered handler results that the presenters
 * switch on: 101/201 for the dashboard list and 301/302 for a unit lookup. A successful dashboard
 * call also stores the raw result under the "dashboardcache" preference, which
 * DashBoardPresenter.loadCache later parses.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;
import com.tuya.smart.homepage.dashboard.bean.UnitBean;
import com.tuya.smart.homepage.dashboard.model.IGetDeviceDetailsModel;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import java.util.ArrayList;

public class DashBoardDataModel extends BaseModel implements IGetDeviceDetailsModel {

    private DashBoardRequest business;

    public DashBoardDataModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new DashBoardRequest();
    }

    @Override
    public void requestDashBoard(long ownerId, int limit, JSONObject params) {
        // The typed list is never used on either path; receivers work from the raw response
        // instead.
        business.requestDashBoard(ownerId, limit, params, new Business.ResultListener<ArrayList<DashBoardBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DashBoardBean> bizResult, String apiName) {
                // Code 201 is what DashBoardPresenter shows as a dashboard error and what
                // DeviceInfoSortPresenter turns into an empty list.
                resultError(201, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DashBoardBean> bizResult, String apiName) {
                // The raw response result is forwarded, not bizResult. Receivers call toString on
                // it and re-parse it with JSON.parseArray, so it has to render as a JSON array of
                // beans.
                resultSuccess(101, bizResponse.getResult());
                PreferencesGlobalUtil.set("dashboardcache", bizResponse.getResult());
            }
        });
    }

    @Override
    public void requestUnit(String fieldName) {
        business.requestUnit(fieldName, new Business.ResultListener<UnitBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, UnitBean bizResult, String apiName) {
                resultError(302, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, UnitBean bizResult, String apiName) {
                // Unlike the dashboard path, the unit path forwards the already-typed UnitBean,
                // which DeviceInfoSortPresenter casts directly.
                resultSuccess(301, bizResult);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Hands teardown to the request object this model created in its constructor.
        business.onDestroy();
    }
}
