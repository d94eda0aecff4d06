package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.common.BaseBusiness;
import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;
import com.tuya.smart.homepage.dashboard.bean.UnitBean;
import com.tuya.smart.homepage.dashboard.bean.WeatherBean;

import java.util.ArrayList;

/**
 * Cloud requests of the dashboard: its rows, their order, the unit choices of a field and the
 * weather at a location.
 */
public class DashBoardRequest extends BaseBusiness {

    /** The rows of a home (the first limit ones, 0 for all); params carries the chosen units. */
    public void requestDashBoard(long ownerId, int limit, JSONObject params,
                                 ResultListener<ArrayList<DashBoardBean>> listener) {
        JSONObject p = new JSONObject();
        if (params != null) {
            p.putAll(params);
        }
        p.put("ownerId", ownerId);
        p.put("limit", limit);
        asyncArrayList("dashboard.list", p, DashBoardBean.class, listener);
    }

    /** Stores a new row order of the home: idsJson is a JSON array of row ids. */
    public void sortDashBoard(long homeId, String idsJson, ResultListener<Boolean> listener) {
        JSONObject p = new JSONObject();
        p.put("homeId", homeId);
        p.put("ids", idsJson);
        asyncRequest("dashboard.sort", p, Boolean.class, listener);
    }

    public void requestUnit(String fieldName, ResultListener<UnitBean> listener) {
        JSONObject p = new JSONObject();
        p.put("fieldName", fieldName);
        asyncRequest("dashboard.unit", p, UnitBean.class, listener);
    }

    public void requestWeather(double longitude, double latitude, ResultListener<WeatherBean> listener) {
        JSONObject p = new JSONObject();
        p.put("lon", longitude);
        p.put("lat", latitude);
        asyncRequest("weather", p, WeatherBean.class, listener);
    }
}
