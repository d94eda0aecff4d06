/*
 * Sends the group id to the cloud's group-removal API, and the listener gets the answer as an
 * untyped object.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.common.BaseBusiness;

/**
 * Cloud request deleting a group.
 */
public class GroupBusiness extends BaseBusiness {

    public void removeGroup(long groupId, ResultListener<Object> listener) {
        JSONObject p = new JSONObject();
        p.put("groupId", groupId);
        asyncRequest("group.remove", p, Object.class, listener);
    }
}
