/*
 * Base for a page holding a scrollable view pager and a sliding tab strip. The constructor
 * inflates the layout and finds both views by the ids that subclasses return. Those getters run
 * before the subclass constructor body, so they must not depend on subclass fields. setAdapter
 * binds the adapter, links the tabs and resets to the first page.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tuya.smart.homepage.family.adapter.BaseRoomDevAdapter;
import com.tuya.smart.uispecs.component.IScrollManager;
import com.tuya.smart.uispecs.component.PagerSlidingTabStrip;
import com.tuya.smart.uispecs.component.ScrollViewPager;

import java.lang.ref.WeakReference;

/**
 * Tabbed Page
 */

public abstract class TabbedPage {
    private WeakReference<Activity> activityRef;
    protected View view;
    private ScrollViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private IScrollManager scrollManager;
    private int tabOffset;

    public TabbedPage(Activity activity) {
        // Only a weak reference is kept, so the inflater is taken while the constructor argument
        // is still held.
        activityRef = new WeakReference<Activity>(activity);
        LayoutInflater inflater = LayoutInflater.from(activityRef.get());
        view = inflater.inflate(getLayoutId(), null);
        viewPager = (ScrollViewPager) view.findViewById(getViewPagerId());
        scrollManager = new ViewPagerScrollManager(viewPager);
        viewPager.setIScrollManager(scrollManager);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(getTabStripId());
        tabStrip.setAllCaps(false);
        tabStrip.setTabIndicatorWidthFollowText(true);
        tabStrip.setSelectedBold(true);
        //tabLayout offset
        tabOffset = DialogSizeUtils.dpToPx(activity, 24.0F);
        tabStrip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Width is known only after layout, so this is recomputed on every global layout.
                // Example: a 1080 px strip with a 72 px offset gives 612.
                tabStrip.setScrollOffset(tabStrip.getWidth() / 2 + tabOffset);
            }
        });
        tabStrip.setLineWidth(80);
    }

    protected abstract int getLayoutId();

    protected abstract int getViewPagerId();

    protected abstract int getTabStripId();

    public View getView() {
        return view;
    }

    public void setAdapter(BaseRoomDevAdapter adapter) {
        viewPager.setAdapter(adapter);
        // The strip is linked after the adapter is set so it reads the pager's pages; then page 0
        // is selected.
        tabStrip.setViewPager(viewPager);
        selectFirstPage();
    }

    public void removeAllPages() {
        // Removes the pager's child views, but the adapter stays set.
        viewPager.removeAllViews();
    }

    public void notifyTabsChanged() {
        tabStrip.notifyDataSetChanged();
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    public void selectFirstPage() {
        viewPager.setCurrentItem(0);
    }
}
