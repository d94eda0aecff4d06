/** Stand-in for the Mist engine entry: "downloads" (parses) templates and creates items from them. */
package com.tuya.android.mist.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.android.mist.flex.MistItem;

import java.util.List;

public class MistCore {
    private static final MistCore INSTANCE = new MistCore();

    public static MistCore getInstance() {
        return INSTANCE;
    }

    public void downloadTemplate(Context context, Env env, List<TemplateModel> models) {
        for (TemplateModel model : models) {
            model.load();
            env.templates.put(model.getName(), model);
        }
    }

    /** Fails for a template not downloaded into env, as the engine has nothing to build. */
    public MistItem createMistItem(Context context, TemplateModel model, Env env, JSONObject data) {
        if (!env.templates.containsKey(model.getName())) {
            throw new IllegalStateException("template not downloaded: " + model.getName());
        }
        return new MistItem(model, data);
    }
}
