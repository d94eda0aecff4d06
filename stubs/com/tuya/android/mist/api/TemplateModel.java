/**
 * Stand-in for a Mist template: here a JSON object naming what the item shows and which
 * controller event a tap fires ("text" literal or "textKey" data key, "switchKey" a boolean data
 * key shown as a switch, "onTap"/"onSwitch" event names, "argsKey" the data key passed as args).
 */
package com.tuya.android.mist.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class TemplateModel {
    private final String mName;
    private JSONObject mTemplate;

    public TemplateModel(String name, String info, Object impl) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    void load() {
        mTemplate = JSON.parseObject(mName);
    }

    public JSONObject getTemplate() {
        return mTemplate;
    }
}
