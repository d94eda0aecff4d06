/*
 * Tests HomeActivity against a cloud loaded from SEED. It checks one tab and one RecyclerView page
 * per room, rows for tips, devices and groups, switch taps that write dp 1 through the cloud,
 * clicks that open PanelMoreActivity, and creating and editing a group through PanelMoreActivity
 * and GroupDeviceListActivity. The tall screen qualifier lays out every row, so the helpers can
 * read RecyclerView children directly and find a row by its first TextView. next() builds
 * whichever activity the previous screen started, chaining screens without a real launcher.
 */
package com.tuya.smart.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.tuya.smart.bluemesh.activity.MeshConfigActivity;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.activity.PanelMoreActivity;
import com.tuya.smart.panel.base.activity.PanelMoreActivityTest;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.app.Wgine;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PanelMoreBasePresenter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HomeActivityTest {
    /**
     * Written with single quotes, which seed() turns into double quotes before parsing. The switch
     * sw has dp 1 false and runtimeEnv prod. sw2 has no roomId, so it shows on no page but is
     * still listed when picking group devices.
     */
    private static final String SEED = "{'user':{'phoneCode':'1','tempUnit':1},"
            + "'homes':[{'homeId':1,'name':'H','admin':true}],"
            + "'rooms':[{'homeId':1,'roomId':11,'name':'Living'},{'homeId':1,'roomId':12,'name':'Bed'}],"
            + "'devices':[{'homeId':1,'roomId':11,'devId':'sw','name':'Switch','productId':'p1',"
            + "'runtimeEnv':'prod','dps':{'1':false}},{'homeId':1,'roomId':11,'devId':'sh','name':'Plug',"
            + "'productId':'p2','shared':true,'sharedFrom':'Ann','dps':{'1':true}},{'homeId':1,'devId':'sw2',"
            + "'name':'Hall Switch','productId':'p1','dps':{'1':true}}],"
            + "'groups':[{'homeId':1,'roomId':11,'id':101,'name':'Lights','productId':'p3','devIds':[]}]}";

    private ActivityController<HomeActivity> mController;
    private HomeActivity mActivity;

    /** Two rooms: a switch, a shared plug and an empty group in one, nothing in the other. */
    public static void seed() throws Exception {
        TuyaCloud.get().reset();
        TuyaCloud.get().load(new ByteArrayInputStream(SEED.replace('\'', '"').getBytes("UTF-8")));
    }

    @Before
    public void setUp() throws Exception {
        seed();
        mController = Robolectric.buildActivity(HomeActivity.class).setup();
        mActivity = mController.get();
        // Lets the activity's posted loading run before any assertion reads the pages.
        idle();
    }

    @After
    public void tearDown() {
        // Destroys the activity each test built, so its lifecycle ends before the next test seeds
        // the cloud again.
        mController.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView page(int index) {
        return (RecyclerView) ((ViewGroup) mActivity.findViewById(R.id.viewpager)).getChildAt(index);
    }

    /**
     * Each child wraps a row whose first child is the title TextView, so the result lists one
     * title per row in child order.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) ((ViewGroup) group.getChildAt(i)).getChildAt(0);
            texts.add(((TextView) row.getChildAt(0)).getText().toString());
        }
        return texts;
    }

    /** The row of page 0 showing name. */
    private ViewGroup row(String name) {
        RecyclerView page = page(0);
        // indexOf on the titles gives the child index, because texts walks the same children in
        // the same order.
        return (ViewGroup) ((ViewGroup) page.getChildAt(texts(page).indexOf(name))).getChildAt(0);
    }

    @Test
    public void showsOneTabPerRoomWithItsRows() {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mActivity.findViewById(R.id.pager_sliding_tab)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Living", "Bed"), titles);
        assertEquals(Arrays.asList("Devices shared with you are here.", "Switch", "Plug", "Lights",
                "That is all in this room."), texts(page(0)));
        assertEquals(Arrays.asList("No devices in this room yet. Tap to add one.", "That is all in this room."),
                texts(page(1)));
        // The row's second child shows for the shared plug and is gone for the group.
        assertEquals(View.VISIBLE, row("Plug").getChildAt(1).getVisibility());
        assertEquals(View.GONE, row("Lights").getChildAt(1).getVisibility());
    }

    @Test
    public void switchTogglesTheDeviceDpInTheCloudAndARefusalLeavesIt() {
        // While the env is DAILY, the switch publish is refused: a fail toast, dp 1 stays false
        // and the switch stays unchecked.
        PreferencesGlobalUtil.set(Wgine.KEY_ENV, "DAILY");
        row("Switch").getChildAt(1).performClick();
        idle();
        assertEquals(mActivity.getString(R.string.fail), ShadowToast.getTextOfLatestToast());
        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("sw").getDps().get("1"));
        assertEquals(false, ((Switch) row("Switch").getChildAt(1)).isChecked());
        PreferencesGlobalUtil.set(Wgine.KEY_ENV, "ONLINE");

        // With the env ONLINE, each tap flips dp 1 in the cloud, false to true and back, and the
        // switch follows.
        row("Switch").getChildAt(1).performClick();
        idle();
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("sw").getDps().get("1"));
        assertEquals(true, ((Switch) row("Switch").getChildAt(1)).isChecked());
        row("Switch").getChildAt(1).performClick();
        idle();
        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("sw").getDps().get("1"));
    }

    @Test
    public void clickOpensTheMorePanelOfTheDeviceOrGroup() {
        // A device row passes its devId. The group row further down passes its group id, 101.
        row("Switch").performClick();
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(PanelMoreActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("sw", intent.getStringExtra(PanelMoreBasePresenter.EXTRA_DEV_ID));
        row("Lights").performClick();
        assertEquals(101L, shadowOf(mActivity).getNextStartedActivity().getLongExtra(PanelMoreBasePresenter.EXTRA_GROUP_ID, 0));
    }

    @Test
    public void addControlAndEmptyRoomTipOpenPairing() {
        ((ViewGroup) mActivity.findViewById(R.id.ll_tools)).getChildAt(0).performClick();
        // The first tool in ll_tools and the empty room's tip row both open pairing in
        // MeshConfigActivity.
        assertEquals(MeshConfigActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) page(1).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(MeshConfigActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the screen that from started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be opened this
        // way once.
        T a = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        return a;
    }

    /** Taps the rows of a list screen that start with text. */
    private static void tapRow(Activity a, String text) {
        // The list is the first child of the content view. Every row whose text starts with the
        // given text is clicked, so "Switch" matches "Switch" but not "Hall Switch".
        ListView list = (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).startsWith(text)) {
                shadowOf(list).performItemClick(i);
            }
        }
        idle();
    }

    /** Taps the save item of the screen's options menu. */
    private static void save(Activity a) {
        // The activity fills a RoboMenu and then receives the save item, as if it had been tapped
        // in the toolbar.
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onOptionsItemSelected(menu.findItem(R.id.action_save));
        idle();
    }

    @Test
    public void panelCreatesAGroupThatShowsHereAndEditsItsDevices() {
        row("Switch").performClick();
        PanelMoreActivity panel = next(mActivity, PanelMoreActivity.class);
        tapRow(panel, mActivity.getString(R.string.group_create));
        GroupDeviceListActivity list = next(panel, GroupDeviceListActivity.class);
        ListView rows = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        // Opened from sw's panel, the picker pre-checks sw and leaves sw2 unchecked.
        assertEquals("Switch true, Hall Switch false",
                rows.getItemAtPosition(0) + " " + rows.isItemChecked(0) + ", " + rows.getItemAtPosition(1) + " " + rows.isItemChecked(1));
        // Unchecking Switch leaves nothing picked, so save toasts and no group is added beyond the
        // seeded one.
        tapRow(list, "Switch");
        save(list);
        assertEquals(list.getString(R.string.group_no_device_picked), ShadowToast.getTextOfLatestToast());
        assertEquals(1, TuyaCloud.get().findHome(1).getGroupList().size());

        tapRow(list, "Switch");
        tapRow(list, "Hall Switch");
        save(list);
        // A blank name is rejected with a toast. "Pair" then creates the group at index 1 with
        // both devices, closes the picker and shows it on the Living page.
        PanelMoreActivityTest.input(" ");
        assertEquals(list.getString(R.string.device_name_is_null), ShadowToast.getTextOfLatestToast());
        PanelMoreActivityTest.input("Pair");
        assertTrue(list.isFinishing());
        GroupBean pair = TuyaCloud.get().findHome(1).getGroupList().get(1);
        assertEquals("Pair [sw, sw2]", pair.getName() + " " + pair.getDevIds());
        assertTrue(texts(page(0)).contains("Pair"));

        // Editing the new group through its panel and unchecking Hall Switch leaves only sw. The
        // change shows on the same GroupBean read earlier.
        row("Pair").performClick();
        panel = next(mActivity, PanelMoreActivity.class);
        tapRow(panel, mActivity.getString(R.string.group_edit_devices));
        list = next(panel, GroupDeviceListActivity.class);
        tapRow(list, "Hall Switch");
        save(list);
        assertTrue(list.isFinishing());
        assertEquals(Arrays.asList("sw"), pair.getDevIds());
    }
}
