package com.tuya.smart.homepage.family.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.android.mist.api.Env;
import com.tuya.smart.home.sdk.bean.RoomBean;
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
    private static final String TEMPLATE_EMPTY = "{\"text\":\"No devices in this room yet. Tap to add one.\","
            + "\"onTap\":\"onAddDevice\"}";
    private static final String TEMPLATE_SHARE = "{\"text\":\"Devices shared with you are here.\"}";
    private static final String TEMPLATE_LAST = "{\"text\":\"That is all in this room.\"}";

    private final Context mContext;
    private final FamilyHomeDataManager mDataManager;
    private final List<MistItemDelegate> mDelegates = new ArrayList<>();
    private final List<HomeFuncItem> mFuncItems = new ArrayList<>();
    private final List<List<IHomeUIItem>> mPageItems = new ArrayList<>();

    public BaseRoomDevAdapter(Context context, HomePresenter presenter, FamilyHomeDataManager dataManager,
                              Env env) {
        mContext = context;
        mDataManager = dataManager;
        LayoutInflater inflater = LayoutInflater.from(context);
        WeakReference<Context> contextRef = new WeakReference<>(context);
        mDelegates.add(new DeviceItemDelegate(inflater, contextRef, env));
        mDelegates.add(new EmptyTipDelegate(TEMPLATE_EMPTY, inflater, contextRef, env));
        mDelegates.add(new ShareTipDelegate(TEMPLATE_SHARE, inflater, contextRef, env));
        mDelegates.add(new LastTipDelegate(TEMPLATE_LAST, inflater, contextRef, env));
        for (MistItemDelegate delegate : mDelegates) {
            delegate.setPresenter(presenter);
        }
        loadRooms();
    }

    private void loadRooms() {
        mFuncItems.clear();
        mPageItems.clear();
        for (RoomBean room : mDataManager.getRooms()) {
            HomeFuncItem funcItem = new HomeFuncItem();
            funcItem.setRoomId(room.getRoomId());
            funcItem.setTitle(room.getName());
            mFuncItems.add(funcItem);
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
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void onDestroy() {
        for (MistItemDelegate delegate : mDelegates) {
            delegate.clearMistItems();
        }
    }
}
