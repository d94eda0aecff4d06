/*
 * Room device list page that gives TabbedPage its layout, pager and tab strip ids, and exposes the
 * header app bar and a tools row. The field lookups read view, which the superclass constructor
 * has already inflated from getLayoutId.
 */
package unnamed;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.smart.homepage.R;

/**
 * Room Dev List
 */
public class RoomDevListPage extends TabbedPage {
    private AppBarLayout appBarLayout;
    private LinearLayout toolsLayout;

    public RoomDevListPage(Activity activity) {
        super(activity);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.abl_header);
        toolsLayout = (LinearLayout) view.findViewById(R.id.ll_tools);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_layout_family_dev_list;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected int getTabStripId() {
        return R.id.pager_sliding_tab;
    }

    public void setRoomSetListener(View.OnClickListener listener) {
        // The settings icon becomes visible only once a listener is attached here.
        view.findViewById(R.id.iv_room_set).setVisibility(View.VISIBLE);
        view.findViewById(R.id.iv_room_set).setOnClickListener(listener);
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public void addToolsView(View view) {
        // The tools row is shown from the first added view, and views are appended in call order.
        toolsLayout.setVisibility(View.VISIBLE);
        toolsLayout.addView(view);
    }

    public LinearLayout getToolsLayout() {
        return toolsLayout;
    }
}
