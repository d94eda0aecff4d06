package com.tuya.smart.homepage.family.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tuya.android.mist.api.Env;
import com.tuya.android.mist.flex.MistItem;
import com.tuya.smart.homepage.controller.BaseHomepageController;
import com.tuya.smart.homepage.family.bean.IHomeUIItem;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.MistItemDelegate;

/**
 * A tip row drawn from its template alone; its events (such as adding a device) go to the
 * presenter.
 */
public abstract class StyleTipDelegate extends MistItemDelegate {

    protected StyleTipDelegate(String templateName, LayoutInflater layoutInflater, WeakReference<Context>
            context, Env env) {
        super(templateName, layoutInflater, context, env);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        MistItem mistItem = createMistItem();
        new BaseHomepageController(mistItem).setPresenter(presenter);
        return new RecyclerView.ViewHolder(createItemView(parent, mistItem)) {
        };
    }

    /**
     * The tip shows its template's text, so there is no data to bind.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<IHomeUIItem> items, int position,
                                    RecyclerView.ViewHolder holder) {
    }
}
