/*
 * Sends the order of the given dashboard rows for the current home through a DashBoardRequest, as
 * a JSON array of the row ids in list order. The request's listener maps the cloud's answer onto
 * BaseModel's results: 1500 with the rows as JSON text on success, or 1501 with the response's
 * error code and message on failure. onDestroy passes the teardown on to the request.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;
import com.tuyasmart.stencil.manager.FamilyManager;

import java.util.ArrayList;

/**
 * Sends the dashboard's row order of the current home to the cloud. Posts 1500 with the sorted
 * rows as JSON text, or 1501 on failure.
 */
public class SortDeviceModel extends BaseModel {

    private DashBoardRequest business;

    public SortDeviceModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new DashBoardRequest();
    }

    public void sort(ArrayList<DashBoardBean> list) {
        // The rows are serialized before the request goes out, and the final text is what the
        // success result carries, so it matches the order that was sent.
        final String rows = JSON.toJSONString(list);
        // Only ids go to the cloud, in list order; for example, rows with ids a and b send
        // ["a","b"].
        ArrayList<String> ids = new ArrayList<>();
        for (DashBoardBean bean : list) {
            ids.add(bean.getId());
        }
        // The home id is read when sort is called, so the request targets whichever home is
        // current at that moment.
        business.sortDashBoard(FamilyManager.getInstance().getCurrentHomeId(), JSON.toJSONString(ids),
                new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                        resultError(1501, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                        resultSuccess(1500, rows);
                    }
                });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
