/*
 * Shows a fixed array of strings as dialog rows, each with a divider above it except the first. A
 * tap on a row's text reports its position to the ItemClick set with setListener, if one is set.
 */
package com.tuya.smart.homepage.dashboard.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.homepage.R;

import unnamed.ViewClickUtils;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder>{
    /**
     * Used as given; its length is the item count, so it must not be null.
     */
    private String[] items;
    private Context mContext;
    private ItemClick itemClick;
    public TextAdapter(String[] items, Context mContext){
        this.items=items;
        this.mContext=mContext;
    }
    public void setListener(ItemClick itemClick){
        this.itemClick=itemClick;
    }


    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout attributes on the item's root are not applied.
        return new TextViewHolder(View.inflate(mContext, R.layout.uipsecs_item_family_dialog_content_text,null));
    }

    @Override
    public void onBindViewHolder(@NonNull final TextViewHolder holder, final int position) {
        // The first row hides its divider, so no line appears above the first item; a holder
        // reused for a later row shows it again.
        if (position==0) {
            holder.mDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }

        holder.mtv.setText(items[position]);
        // Gives each row a distinct description, for example the Confirm string followed by _2 for
        // the third row.
        holder.mtv.setContentDescription(mContext.getString(R.string.Confirm)+"_"+position);
        // Reports the position captured at bind time; with no listener set, a tap does nothing.
        ViewClickUtils.setClickListener(holder.mtv,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick!=null){
                   itemClick.onItemClick(position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return items.length;
    }

    static class TextViewHolder extends RecyclerView.ViewHolder{
        private TextView mtv;
        private View mDivider;
        public TextViewHolder(View itemView) {
            super(itemView);
            mtv=(TextView) itemView.findViewById(R.id.tv);
            mDivider=itemView.findViewById(R.id.divider);
        }
    }

    public interface ItemClick{
        void onItemClick(int position);
    }
}
