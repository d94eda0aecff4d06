package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.common.BaseBusiness;
import com.tuya.smart.panel.base.bean.ThirdControlBean;

import java.util.ArrayList;

/**
 * Cloud requests of the third party controls and of the light name they show.
 */
public class ThirdControlBusiness extends BaseBusiness {

    public void queryThirdControlList(ResultListener<ArrayList<ThirdControlBean>> listener) {
        asyncArrayList("thirdcontrol.list", new JSONObject(), ThirdControlBean.class, listener);
    }

    /** Renames the light of a device; the answer is the stored name. */
    public void renameThirdControl(String name, String devId, String gwId, ResultListener<String> listener) {
        JSONObject p = new JSONObject();
        p.put("name", name);
        p.put("devId", devId);
        p.put("gwId", gwId);
        asyncRequest("thirdcontrol.rename", p, String.class, listener);
    }
}
