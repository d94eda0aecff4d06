/*
 * Follows mesh pairing from the home page's add action. The intent the presenter starts is
 * captured, given a help URL, and used to open the pairing activity. With nothing in range,
 * pairing fails after six seconds of looper time and shows a failure card. Its help button opens a
 * web page with the mesh help title and that URL. Once a node is put in range, retry pairs it into
 * home 7's mesh and adds it to the cloud.
 */
package com.tuya.smart.bluemesh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tuya.smart.ble.manager.BLEScanner;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.family.model.manager.FamilyHomeDataManager;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.ConfigDeviceWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.HomePresenter;

/** The home page's add opens pairing; with no node in range it fails, help opens, retry pairs the node. */
@RunWith(RobolectricTestRunner.class)
public class MeshConfigActivityTest {

    @Test
    public void pairingFailsShowsHelpAndRetryPairs() {
        // Fresh scanner and cloud, with home 7 matching the id given to the presenter.
        BLEScanner.getInstance().reset();
        TuyaCloud.get().reset();
        HomeBean home = new HomeBean();
        home.setHomeId(7);
        TuyaCloud.get().addHome(home);
        Activity homePage = Robolectric.buildActivity(Activity.class).setup().get();
        new HomePresenter(homePage, 7, new FamilyHomeDataManager(7)).addDevice();
        // addDevice starts an activity from the home page; the intent it started is taken here and
        // reused to open the activity under test.
        Intent open = shadowOf(homePage).getNextStartedActivity();
        // The help URL is put on the intent before launch, and it is asserted later as the page
        // the web view loaded.
        open.putExtra("EZ_HELP_URL", "file:///android_asset/mesh_help.html");

        MeshConfigActivity activity = Robolectric.buildActivity(MeshConfigActivity.class, open).setup().get();
        // Six seconds of looper time let the search with an empty range run out and show the
        // failure card, whose first child carries the reason.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        CardView card = activity.findViewById(R.id.card_view_add_failure);
        assertEquals("no device found", ((TextView) card.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.config_failure_help).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        // The started help intent is only recorded, so the page is built from it by hand.
        ConfigDeviceWebViewActivity page = Robolectric.buildActivity(ConfigDeviceWebViewActivity.class, help).setup().get();
        assertEquals(activity.getString(R.string.ty_mesh_ble_user_help_title), page.getTitle().toString());
        // The web view is expected as the first child of the page's content.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/mesh_help.html", shadowOf(web).getLastLoadedUrl());

        BLEScanner.Device node = new BLEScanner.Device();
        node.address = "M1";
        node.name = "Node";
        // The node starts outside any mesh; after pairing it is expected to carry home 7's mesh
        // name.
        node.meshName = "out_of_mesh";
        BLEScanner.getInstance().putInRange(node);
        activity.findViewById(R.id.config_failure_retry).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The failure card is gone from the hierarchy after retry, and the first child of content
        // shows the result count.
        assertNull(activity.findViewById(R.id.card_view_add_failure));
        TextView status = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("1 device(s) added", status.getText().toString());
        assertEquals("mesh7", node.meshName);
        assertNotNull(TuyaCloud.get().findDevice("M1"));
    }
}
