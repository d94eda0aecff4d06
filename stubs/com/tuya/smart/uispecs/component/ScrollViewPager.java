/** Stand-in for the UI kit's ScrollViewPager: a ViewPager that pages only when its scroll manager allows. */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager {
    private IScrollManager mScrollManager;

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIScrollManager(IScrollManager scrollManager) {
        mScrollManager = scrollManager;
    }

    private boolean canPage() {
        return mScrollManager == null || mScrollManager.isScrollEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canPage() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canPage() && super.onTouchEvent(ev);
    }
}
