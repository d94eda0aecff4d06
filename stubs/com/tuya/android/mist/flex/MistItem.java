/**
 * Stand-in for a Mist item: renders its template over its data as a row (a text and, when the
 * template names a switch key, a switch) and, as the engine does, calls the controller's event
 * method by name when a part of the row is tapped. The switch always shows what the data says: a
 * tap changes it only through new data.
 */
package com.tuya.android.mist.flex;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.android.mist.api.TemplateModel;
import com.tuya.android.mist.flex.event.NodeEvent;

public class MistItem {
    private final TemplateModel mModel;
    private JSONObject mData;
    private JSONObject mNode;
    private ItemController mController;
    private TextView mText;
    private Switch mSwitch;

    public MistItem(TemplateModel model, JSONObject data) {
        mModel = model;
        mData = data;
    }

    void setController(ItemController controller) {
        mController = controller;
    }

    public void buildDisplayNode() {
        mNode = mModel.getTemplate();
    }

    public View render(Context context, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(32, 0, 32, 0);
        mText = new TextView(context);
        row.addView(mText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.setOnClickListener(v -> fire(mNode.getString("onTap"), v));
        if (mNode.containsKey("switchKey")) {
            mSwitch = new Switch(context);
            mSwitch.setOnClickListener(v -> {
                fire(mNode.getString("onSwitch"), v);
                show();
            });
            row.addView(mSwitch);
        }
        show();
        return row;
    }

    public void updateData(JSONObject data) {
        mData = data;
        show();
    }

    private void show() {
        if (mText == null) {
            return;
        }
        String key = mNode.getString("textKey");
        mText.setText(key == null ? mNode.getString("text") : mData.getString(key));
        if (mSwitch != null) {
            Boolean on = mData.getBoolean(mNode.getString("switchKey"));
            mSwitch.setVisibility(on == null ? View.GONE : View.VISIBLE);
            mSwitch.setChecked(Boolean.TRUE.equals(on));
        }
    }

    private void fire(String event, View view) {
        if (event == null || mController == null) {
            return;
        }
        String argsKey = mNode.getString("argsKey");
        try {
            mController.getClass().getMethod(event, NodeEvent.class, Object.class).invoke(mController,
                    new NodeEvent(event, view), argsKey == null ? null : mData.get(argsKey));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("event " + event, e);
        }
    }

    public void clear() {
        if (mController != null) {
            mController.destroy();
        }
        mController = null;
        mText = null;
        mSwitch = null;
    }
}
