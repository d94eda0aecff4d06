/*
 * Renders the device and group rows of a room page through one template. The template's keys map
 * the bound data: name for the text, on for the switch, and item as the argument of the
 * deviceClicked and switchAction events. Each new holder gets a new template item and a controller
 * that forwards those events to the presenter. Binding then pushes the row's values into that
 * item.
 */
package com.tuya.smart.homepage.family.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.tuya.android.mist.api.Env;
import com.tuya.android.mist.flex.MistItem;
import com.tuya.smart.homepage.controller.BaseHomepageController;
import com.tuya.smart.homepage.family.bean.HomeItemUIBean;
import com.tuya.smart.homepage.family.bean.IHomeUIItem;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.MistItemDelegate;

/**
 * Draws a device or group row: its name and switch; a tap opens it, the switch toggles it.
 */
public class DeviceItemDelegate extends MistItemDelegate {
    private static final String TEMPLATE = "{\"textKey\":\"name\",\"switchKey\":\"on\","
            + "\"onTap\":\"deviceClicked\",\"onSwitch\":\"switchAction\",\"argsKey\":\"item\"}";

    public DeviceItemDelegate(LayoutInflater layoutInflater, WeakReference<Context> context, Env env) {
        super(TEMPLATE, layoutInflater, context, env);
    }

    @Override
    protected boolean isForViewType(@NonNull Object o, int position) {
        // The object is the page's row list, so the row at position is tested, not the list
        // itself.
        return ((List<?>) o).get(position) instanceof HomeItemUIBean;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        MistItem mistItem = createMistItem();
        // presenter must already be set when holders are created, as BaseRoomDevAdapter does in
        // its constructor.
        new BaseHomepageController(mistItem).setPresenter(presenter);
        return new RecyclerView.ViewHolder(createItemView(parent, mistItem)) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IHomeUIItem> items, int position,
                                    RecyclerView.ViewHolder holder) {
        HomeItemUIBean item = (HomeItemUIBean) items.get(position);
        JSONObject data = new JSONObject();
        data.put("name", item.getName());
        // getSwitchOn is null for a row without a boolean dp, so on is then null.
        data.put("on", item.getSwitchOn());
        // The bean itself goes under the item key, so the event handlers receive the whole row.
        data.put("item", item);
        ((MistItem) holder.itemView.getTag()).updateData(data);
    }
}
