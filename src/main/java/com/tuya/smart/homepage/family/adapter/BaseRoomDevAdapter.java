/*
 * Pages a home's rooms. At construction and on each refresh it rebuilds two parallel lists from
 * the data manager: one tab item per room and that room's rows. Each page is a new RecyclerView
 * whose list adapter uses four delegates (device, empty, share and last tip), all wired to one
 * presenter. getItemPosition answers POSITION_NONE for every page, so a refresh makes the pager
 * drop and rebuild all pages. onDestroy frees the template items the delegates hold.
 */
package com.tuya.smart.homepage.family.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.tuya.android.mist.api.Env;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.family.adapter.delegate.DeviceItemDelegate;
import com.tuya.smart.homepage.family.bean.IHomeUIItem;
import com.tuya.smart.homepage.family.model.manager.FamilyHomeDataManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyTipDelegate;
import unnamed.HomeFuncItem;
import unnamed.HomePresenter;
import unnamed.LastTipDelegate;
import unnamed.ListDelegateAdapter;
import unnamed.MistItemDelegate;
import unnamed.ShareTipDelegate;

/**
 * One page per room of the home, titled by the room's tab item; each page lists the room's rows
 * through the device and tip delegates.
 */
public class BaseRoomDevAdapter extends PagerAdapter {
    private final Context mContext;
    private final FamilyHomeDataManager mDataManager;
    /**
     * The delegates are shared by every page, so they live as long as the adapter rather than a
     * single page.
     */
    private final List<MistItemDelegate> mDelegates = new ArrayList<>();
    /**
     * mFuncItems and mPageItems are filled together, so index i of both refers to the same room.
     * getCount reads the tab list.
     */
    private final List<HomeFuncItem> mFuncItems = new ArrayList<>();
    private final List<List<IHomeUIItem>> mPageItems = new ArrayList<>();

    public BaseRoomDevAdapter(Context context, HomePresenter presenter, FamilyHomeDataManager dataManager,
                              Env env) {
        mContext = context;
        mDataManager = dataManager;
        LayoutInflater inflater = LayoutInflater.from(context);
        WeakReference<Context> contextRef = new WeakReference<>(context);
        mDelegates.add(new DeviceItemDelegate(inflater, contextRef, env));
        // The empty-room tip fires onAddDevice on a tap. The share and last tips pass null, so
        // their templates carry no tap event.
        mDelegates.add(new EmptyTipDelegate(tipTemplate(context, R.string.homepage_tip_room_empty, "onAddDevice"),
                inflater, contextRef, env));
        mDelegates.add(new ShareTipDelegate(tipTemplate(context, R.string.homepage_tip_shared, null),
                inflater, contextRef, env));
        mDelegates.add(new LastTipDelegate(tipTemplate(context, R.string.homepage_tip_last, null),
                inflater, contextRef, env));
        for (MistItemDelegate delegate : mDelegates) {
            delegate.setPresenter(presenter);
        }
        loadRooms();
    }

    /** A tip's template: the text of a string resource and, unless null, the event a tap fires. */
    public static String tipTemplate(Context context, int textRes, String onTap) {
        // The true argument keeps keys in insertion order, so the output is text then onTap, for
        // example {"text":<resource text>,"onTap":"onAddDevice"}.
        JSONObject template = new JSONObject(true);
        template.put("text", context.getString(textRes));
        if (onTap != null) {
            template.put("onTap", onTap);
        }
        return template.toJSONString();
    }

    private void loadRooms() {
        // Both lists are cleared first, so a refresh replaces the rooms instead of appending them.
        // With no home found, getRooms returns an empty list and the pager shows no pages.
        mFuncItems.clear();
        mPageItems.clear();
        for (RoomBean room : mDataManager.getRooms()) {
            HomeFuncItem funcItem = new HomeFuncItem();
            funcItem.setRoomId(room.getRoomId());
            funcItem.setTitle(room.getName());
            mFuncItems.add(funcItem);
            // The row list is taken now, so later data changes reach a page only through refresh.
            mPageItems.add(mDataManager.getRoomItems(room));
        }
    }

    /**
     * Re-reads the rooms; every page is drawn again from the new rows.
     */
    public void refresh() {
        loadRooms();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFuncItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFuncItems.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(mContext);
        page.setLayoutManager(new LinearLayoutManager(mContext));
        // Each page gets its own list adapter over its room's rows but shares the delegates.
        page.setAdapter(new ListDelegateAdapter<>(mDelegates, mPageItems.get(position)));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check matches a
        // view to its key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged the
        // pager destroys and re-instantiates them all. Without it, pages would keep the rows they
        // had before the refresh.
        return POSITION_NONE;
    }

    public void onDestroy() {
        for (MistItemDelegate delegate : mDelegates) {
            delegate.clearMistItems();
        }
    }
}
