package unnamed;

import android.support.v4.view.ViewPager;

import com.tuya.smart.uispecs.component.IScrollManager;

/**
 * Lets the room pager page only when it holds more than one page.
 */
public class ViewPagerScrollManager implements IScrollManager {
    private final ViewPager mViewPager;

    public ViewPagerScrollManager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public boolean isScrollEnabled() {
        return mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1;
    }
}
