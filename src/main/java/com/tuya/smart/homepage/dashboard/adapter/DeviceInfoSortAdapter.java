/*
 * Lists dashboard rows, each with a device icon, a room and device name, a value, a unit and a
 * unit-selection indicator. updateData copies a list in and refreshes the view. Each bind fills a
 * SortViewHolder and sets a click on the value-and-unit area, which passes the bound position to
 * the IUnitClickListenter set through setOnUnitClickListenter. The holder sizes the value text by
 * whether a unit is shown and falls back to a bundled icon when none can be loaded.
 */
package com.tuya.smart.homepage.dashboard.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;
import com.tuya.smart.homepage.dashboard.view.IUnitClickListenter;

import java.util.ArrayList;

import unnamed.ViewClickUtils;

public class DeviceInfoSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<DashBoardBean> mDataList;
    private IUnitClickListenter unitClickListenter;

    /**
     * Returns the live list, so changes the caller makes to it show up in the adapter.
     */
    public ArrayList<DashBoardBean> getmDataList() {
        return mDataList;
    }

    /**
     * Replaces the list reference itself without refreshing the view, so the caller must notify.
     * Later updateData calls clear and fill that same list.
     */
    public void setMDataList(ArrayList<DashBoardBean> mDataList) {
        this.mDataList = mDataList;
    }

    public DeviceInfoSortAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mDataList = new ArrayList<>();
    }

    /**
     * A null list empties the adapter; the given entries are copied into the current list.
     */
    public void updateData(ArrayList<DashBoardBean> dataList) {
        mDataList.clear();
        if (null != dataList) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortViewHolder(mInflater.inflate(R.layout.homepage_recycle_item_device_info_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SortViewHolder sortViewHolder = (SortViewHolder) holder;
        sortViewHolder.update(mDataList.get(position));

        // The listener must be set before any row is clicked. The position captured at bind time
        // is passed as both the position and the type.
        sortViewHolder.llValueUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unitClickListenter.onUnitClick(position,v,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {
        private TextView mDeviceName;
        private TextView mDeviceValue;
        private TextView mDeviceUnit;
        private SimpleDraweeView mDeviceIcon;
        private ImageView ivSelectUnit;
        private LinearLayout llValueUnit;
        /**
         * Value text size read from the layout at construction, so it can be restored after a row
         * without a unit shrinks it.
         */
        private final float mValueTextSize;

        public SortViewHolder(View itemView) {
            super(itemView);
            mDeviceName = (TextView) itemView.findViewById(R.id.tv_device_sort_name);
            mDeviceValue = (TextView) itemView.findViewById(R.id.tv_device_sort_value);
            mDeviceUnit = (TextView) itemView.findViewById(R.id.tv_device_sort_unit);
            mDeviceIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_device_sort_icon);
            ivSelectUnit = (ImageView) itemView.findViewById(R.id.iv_select_unit);
            llValueUnit = (LinearLayout) itemView.findViewById(R.id.ll_value_unit);
            mValueTextSize = mDeviceValue.getTextSize();
        }


        public void update(DashBoardBean bean) {
            mDeviceName.setText(bean.getRoomName() + " " + bean.getName());
            mDeviceValue.setText(bean.getValue());
            // getUnit() must not be null. An empty unit hides the unit view and sizes the value
            // text to match the name text; a unit shows them again at the layout's sizes, as a
            // recycled holder may have been bound to a row without one.
            if (bean.getUnit().equals("")) {
                mDeviceUnit.setVisibility(View.GONE);
                mDeviceValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDeviceName.getTextSize());
            } else {
                mDeviceUnit.setVisibility(View.VISIBLE);
                mDeviceValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueTextSize);
                mDeviceUnit.setText(bean.getUnit());
            }
            // A null icon gets the default drawable here, and the equals call below then throws
            // into the catch, which sets the default again.
            if (bean.getIcon() == null) {
                mDeviceIcon.setImageResource(R.drawable.homepage_ty_item_dp_icon);
            }

            // An empty icon, or any failure while parsing or setting the URI, also leaves the
            // default drawable.
            try {
                if (!bean.getIcon().equals("")) {
                    Uri uri = Uri.parse(bean.getIcon());
                    mDeviceIcon.setImageURI(uri);

                } else {
                    mDeviceIcon.setImageResource(R.drawable.homepage_ty_item_dp_icon);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mDeviceIcon.setImageResource(R.drawable.homepage_ty_item_dp_icon);
            }
            // A null show flag counts as false and hides the selection indicator.
            if (bean.getShow() != null && bean.getShow()) {
                ViewClickUtils.show(ivSelectUnit);
            } else {
                ViewClickUtils.hide(ivSelectUnit);
            }


        }

    }

    public void setOnUnitClickListenter(IUnitClickListenter unitClickListenter) {
        this.unitClickListenter = unitClickListenter;
    }

}
