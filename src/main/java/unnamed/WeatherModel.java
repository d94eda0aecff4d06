/*
 * Requests weather for a longitude and latitude and posts the outcome to the shared handler, as
 * code 1 with a WeatherBean or as code 2 on failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.homepage.dashboard.bean.WeatherBean;

public class WeatherModel extends BaseModel {

    private DashBoardRequest business;

    public WeatherModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
        business = new DashBoardRequest();
    }

    public void loadWeather(double longitude, double latitude) {
        business.requestWeather(longitude, latitude, new Business.ResultListener<WeatherBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, WeatherBean bizResult, String apiName) {
                resultError(2, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, WeatherBean bizResult, String apiName) {

                // A response missing either the city or the condition is reported as failure code
                // 2, carrying the response's error code and message even though the request itself
                // succeeded.
                if (!TextUtils.isEmpty(bizResult.getCity()) && !TextUtils.isEmpty(bizResult.getCondition())) {
                    resultSuccess(1, bizResult);
                } else {
                    resultError(2, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null check guards teardown, even though the constructor always assigns the request
        // object.
        if (business != null) {
            business.onDestroy();
        }
    }
}
