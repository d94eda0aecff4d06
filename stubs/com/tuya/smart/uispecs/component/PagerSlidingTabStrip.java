/**
 * Stand-in for the UI kit's PagerSlidingTabStrip: a scrolling row of tab texts, one per page title
 * of the pager; a tap selects that page, and the selected tab is bold when asked.
 */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private ViewPager mPager;
    private boolean mAllCaps = true;
    private boolean mSelectedBold;
    private boolean mIndicatorFollowText;
    private int mScrollOffset;
    private int mLineWidth;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabs = new LinearLayout(context);
        mTabs.setGravity(Gravity.CENTER_VERTICAL);
        setFillViewport(true);
        addView(mTabs);
    }

    public void setAllCaps(boolean allCaps) {
        mAllCaps = allCaps;
    }

    /**
     * This flag and the line width are stored, but this stub draws no indicator, while the
     * library's strip draws an indicator line under the selected tab.
     */
    public void setTabIndicatorWidthFollowText(boolean follow) {
        mIndicatorFollowText = follow;
    }

    public void setSelectedBold(boolean bold) {
        mSelectedBold = bold;
    }

    public void setScrollOffset(int offset) {
        mScrollOffset = offset;
    }

    public void setLineWidth(int width) {
        mLineWidth = width;
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected();
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabs.removeAllViews();
        for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(mPager.getAdapter().getPageTitle(i));
            tab.setAllCaps(mAllCaps);
            tab.setPadding(mLineWidth / 4, 0, mLineWidth / 4, 0);
            tab.setOnClickListener(v -> mPager.setCurrentItem(page));
            mTabs.addView(tab);
        }
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            boolean bold = mSelectedBold && i == mPager.getCurrentItem();
            ((TextView) mTabs.getChildAt(i)).setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (mTabs.getChildCount() > 0) {
            smoothScrollTo(Math.max(0, mTabs.getChildAt(mPager.getCurrentItem()).getLeft() - mScrollOffset), 0);
        }
    }
}
