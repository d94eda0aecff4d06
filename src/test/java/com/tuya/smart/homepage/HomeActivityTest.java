package com.tuya.smart.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.tuya.smart.bluemesh.activity.MeshConfigActivity;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.activity.PanelMoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PanelMoreBasePresenter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HomeActivityTest {
    private static final String SEED = "{'user':{'phoneCode':'1','tempUnit':1},"
            + "'homes':[{'homeId':1,'name':'H','admin':true}],"
            + "'rooms':[{'homeId':1,'roomId':11,'name':'Living'},{'homeId':1,'roomId':12,'name':'Bed'}],"
            + "'devices':[{'homeId':1,'roomId':11,'devId':'sw','name':'Switch','productId':'p1',"
            + "'runtimeEnv':'prod','dps':{'1':false}},{'homeId':1,'roomId':11,'devId':'sh','name':'Plug',"
            + "'productId':'p2','shared':true,'sharedFrom':'Ann','dps':{'1':true}}],"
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
        idle();
    }

    @After
    public void tearDown() {
        mController.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView page(int index) {
        return (RecyclerView) ((ViewGroup) mActivity.findViewById(R.id.viewpager)).getChildAt(index);
    }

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
        assertEquals(View.VISIBLE, row("Plug").getChildAt(1).getVisibility());
        assertEquals(View.GONE, row("Lights").getChildAt(1).getVisibility());
    }

    @Test
    public void switchTogglesTheDeviceDpInTheCloud() {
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
        assertEquals(MeshConfigActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) page(1).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(MeshConfigActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }
}
