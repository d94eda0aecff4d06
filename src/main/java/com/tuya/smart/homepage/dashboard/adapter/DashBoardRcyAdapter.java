/*
 * Shows dashboard rows, each a name, a value and a unit, in a RecyclerView. updateData copies a
 * new list into the adapter's own list and refreshes the view. Each bind fills a holder and, if a
 * listener was set, wires a click on the row layout. The holder measures each row at its natural
 * width and caps it at a third of the screen width left after a reserved margin, using the stored
 * context for the px and dp conversions.
 */
package com.tuya.smart.homepage.dashboard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;

import java.util.ArrayList;

import unnamed.DialogSizeUtils;
import unnamed.SpeechConfig;

public class DashBoardRcyAdapter extends RecyclerView.Adapter<DashBoardRcyAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter; updateData replaces its contents and never the list itself.
     */
    private ArrayList<DashBoardBean> mDataList;
    private OnRecyclerViewListener onRecyclerViewListener;
    /**
     * Kept for the holder's px and dp conversions and for the screen width lookup.
     */
    private Context context;
    public DashBoardRcyAdapter(Context context) {
        this.context=context;
        mInflater = LayoutInflater.from(context);
        mDataList = new ArrayList<>();
    }

    /**
     * A null list empties the adapter. The caller's entries are copied, so later changes to that
     * list do not reach the view until the next call.
     */
    public void updateData(ArrayList<DashBoardBean> dataList) {
        mDataList.clear();
        if (null != dataList) {
            mDataList.addAll(dataList);
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.homepage_recycle_item_dashboard_devinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.update(mDataList.get(position));
        // The listener is read at bind time, so one set after a row was bound takes effect only
        // when that row is bound again.
        if (onRecyclerViewListener != null) {
            holder.itemDashBoardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time rather than the bound position,
                    // which can be outdated after items move.
                    int pos = holder.getLayoutPosition();
                    onRecyclerViewListener.onItemClick(holder.itemDashBoardLayout, pos);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnRecyclerViewListener {

        void onItemClick(View view, int position);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Inner class so that update can use the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemDashBoardLayout;
        TextView itemDashBoardName;
        TextView itemDashBoardValue;
        TextView itemDashBoardUnit;

        public ViewHolder(View itemView) {
            super(itemView);
            itemDashBoardName = (TextView) itemView.findViewById(R.id.tv_dashboard_name);
            itemDashBoardUnit= (TextView) itemView.findViewById(R.id.tv_dashboard_unit);
            itemDashBoardValue= (TextView)itemView.findViewById(R.id.tv_dashboard_value);
            itemDashBoardLayout = (LinearLayout) itemView.findViewById(R.id.ll_dashboard_item);
        }


        public void update(DashBoardBean bean) {
            // Room name and device name are joined with no separator.
            itemDashBoardName.setText(bean.getRoomName() + bean.getName());
            itemDashBoardValue.setText(bean.getValue()+"");
            itemDashBoardUnit.setText(bean.getUnit());
            // UNSPECIFIED specs let the row measure at the width its content wants, not the width
            // it currently has.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            itemDashBoardLayout.measure(w,h);
            int itemLayoutWidth = itemDashBoardLayout.getMeasuredWidth();
            // Converted to dp so it can be compared with the dp screen width below.
            int width= DialogSizeUtils.pxToDp(context,itemLayoutWidth);
            //获取item布局参数
            ViewGroup.LayoutParams itemLayoutParams = itemDashBoardLayout.getLayoutParams();
            //获取屏幕宽度
            int screenWidth =DialogSizeUtils.getScreenWidthDp(context);
            SpeechConfig config=new SpeechConfig(context);
            // The width cap in dp, using integer division. For example, a 360 dp screen with
            // getReservedWidthDp() of 30 gives (360-30)/3 = 110 dp.
            int maxItemWidth=(screenWidth-config.getReservedWidthDp())/3;
            // Only rows wider than the cap are narrowed; narrower rows wrap their content again,
            // as a recycled holder may still carry a narrowed width.
            if (width>maxItemWidth) {
                itemLayoutParams.width= DialogSizeUtils.dpToPx(context,maxItemWidth); //改变item布局参数的宽度
            } else {
                itemLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            itemDashBoardLayout.setLayoutParams(itemLayoutParams);  //设置参数
        }

    }
}
