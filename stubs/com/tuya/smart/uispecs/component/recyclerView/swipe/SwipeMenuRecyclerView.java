/**
 * Stand-in for the UI library's swipe menu list: a RecyclerView whose rows are dragged up and
 * down after a long press (an ItemTouchHelper), reporting moves and drag states to its listeners.
 */
package com.tuya.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

public class SwipeMenuRecyclerView extends RecyclerView {

    private boolean mLongPressDragEnabled;
    private OnItemMoveListener mMoveListener;
    private OnItemStateChangedListener mStateListener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                // The swipe flags are zero, so onSwiped never runs and rows show no swipe menu in
                // this stub, unlike the library's list, which can show swipe menus on its rows.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return mLongPressDragEnabled;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder src, ViewHolder target) {
                return mMoveListener != null && mMoveListener.onItemMove(src, target);
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                if (mMoveListener != null) {
                    mMoveListener.onItemDismiss(viewHolder);
                }
            }

            @Override
            public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (mStateListener != null) {
                    mStateListener.onSelectedChanged(viewHolder, actionState);
                }
            }
        }).attachToRecyclerView(this);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        mLongPressDragEnabled = enabled;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        mMoveListener = listener;
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        mStateListener = listener;
    }
}
