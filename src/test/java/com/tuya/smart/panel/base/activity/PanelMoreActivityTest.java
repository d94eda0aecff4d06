/*
 * Robolectric tests of PanelMoreActivity, the menu list for one device or one group, and of the
 * screens it opens. Each test loads a JSON fixture into TuyaCloud through seed, as admin or
 * member, so tests can also reseed part way through. Menu rows are read as strings from the
 * ListView that is the first content child. tap clicks the first row that starts with a given
 * label, and the dialog helpers type text or confirm. The checks cover which rows each UI type and
 * role shows, and whether tapping them changes the cloud, starts activities with given actions and
 * extras, shows toasts or finishes the panel.
 */
package com.tuya.smart.panel.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.app.Wgine;
import com.tuyasmart.stencil.event.type.DevRelinkEventModel;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/** The device and group "more" panel and the screens it opens, on a seeded cloud. */
@RunWith(RobolectricTestRunner.class)
public class PanelMoreActivityTest {
    /**
     * Application context used to start activities, read strings and reach the clipboard.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** One home (admin or member), two rooms, Wi-Fi/ZigBee/BLE/shared devices and a group. */
    private void seed(boolean admin) throws Exception {
        // Shared prefix that puts a device or group in home 1; the room id is appended after it.
        String d = "\"homeId\":1,\"roomId\":";
        // w1 sits in Living with a light name and firmware 1.0 against 1.1. w2 has the same
        // product p1, z1 is ZigBee, b1 is BLE and s1 is shared. Group 101 holds w1 and w2. The two
        // third controls differ only in attributeSign.
        String json = "{\"user\":{\"phoneCode\":\"1\",\"tempUnit\":1},"
                + "\"homes\":[{\"homeId\":1,\"name\":\"H\",\"admin\":" + admin + "}],"
                + "\"rooms\":[{\"homeId\":1,\"roomId\":11,\"name\":\"Living\"},{\"homeId\":1,\"roomId\":12,\"name\":\"Bed\"}],"
                + "\"devices\":[{" + d + "11,\"devId\":\"w1\",\"name\":\"Fan\",\"lightName\":\"Lamp\",\"productId\":\"p1\",\"attribute\":2},"
                + "{" + d + "0,\"devId\":\"w2\",\"name\":\"Fan2\",\"productId\":\"p1\",\"ability\":5},"
                + "{" + d + "0,\"devId\":\"z1\",\"name\":\"Zig\",\"productId\":\"p2\",\"kind\":\"zigbee\"},"
                + "{" + d + "0,\"devId\":\"b1\",\"name\":\"Ble\",\"productId\":\"p3\",\"kind\":\"ble\",\"category\":\"xx04\"},"
                + "{" + d + "0,\"devId\":\"s1\",\"name\":\"Plug\",\"productId\":\"p4\",\"shared\":true,\"sharedFrom\":\"Ann\"}],"
                + "\"groups\":[{" + d + "11,\"id\":101,\"name\":\"Lights\",\"productId\":\"p1\",\"devIds\":[\"w1\",\"w2\"]}],"
                + "\"firmware\":[{\"devId\":\"w1\",\"current\":\"1.0\",\"latest\":\"1.1\"}],"
                + "\"thirdControls\":[{\"id\":\"t1\",\"name\":\"Voice\",\"attributeSign\":1},{\"id\":\"t2\",\"name\":\"Hub\",\"attributeSign\":3}]}";
        // Reset before load, so a second seed in one test replaces the first fixture rather than
        // adding to it.
        TuyaCloud.get().reset();
        TuyaCloud.get().load(new ByteArrayInputStream(json.getBytes("UTF-8")));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Formats a string resource with the given arguments, as the activities do.
     */
    private String s(int res, Object... args) {
        return app.getString(res, args);
    }

    private static <T extends Activity> T build(Class<T> c, Intent intent) {
        // Runs the full create-start-resume lifecycle on the given intent, then idles so loaded
        // data is shown.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    private PanelMoreActivity open(Intent intent) {
        return build(PanelMoreActivity.class, intent);
    }

    private PanelMoreActivity device(String devId) {
        // Going through startDevice keeps the UI type that method chooses, e.g. 2 for w1.
        PanelMoreActivity.startDevice(app, devId);
        return open(shadowOf(app).getNextStartedActivity());
    }

    private PanelMoreActivity typed(String devId, int type) {
        // Builds the intent by hand to force a UI type and title, reaching menu variants
        // startDevice would not pick.
        return open(new Intent(app, PanelMoreActivity.class).putExtra("intent_devid", devId)
                .putExtra(PanelMoreActivity.EXTRA_UI_TYPE, type).putExtra(PanelMoreActivity.EXTRA_TITLE, "T"));
    }

    private static ListView list(Activity a) {
        // Assumes the content root's first child is the ListView; any other view throws
        // ClassCastException.
        return (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<String> rows(Activity a) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list(a).getCount(); i++) {
            // Each item's string form is taken as the visible label, e.g. "label: value".
            rows.add(String.valueOf(list(a).getItemAtPosition(i)));
        }
        return rows;
    }

    /**
     * Returns the first row starting with the prefix, or null when none does.
     */
    private static String row(Activity a, String start) {
        for (String r : rows(a)) {
            if (r.startsWith(start)) {
                return r;
            }
        }
        return null;
    }

    private static void tap(Activity a, String start) {
        // Clicks the position of the first row matching the prefix.
        shadowOf(list(a)).performItemClick(rows(a).indexOf(row(a, start)));
        idle();
    }

    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        idle();
    }

    /** Types text into the latest input dialog and confirms it. */
    public static void input(String text) {
        // Input dialogs are platform AlertDialogs whose custom view is the EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String dialogTitle() {
        // Reads the appcompat title view of the latest dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    private Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void menuFollowsUiTypeAndRole() throws Exception {
        seed(true);
        String share = s(R.string.menu_title_share), group = s(R.string.group_create), update = s(R.string.check_update);
        String net = s(R.string.ty_device_network_check_immediately);
        PanelMoreActivity.startDevice(app, "w1");
        // startDevice chooses UI type 2 for w1.
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra(PanelMoreActivity.EXTRA_UI_TYPE, 0));
        List<String> w1 = rows(device("w1"));
        assertTrue(w1.contains(share) && w1.contains(group) && w1.contains(update) && w1.contains(net));
        assertTrue(w1.contains(s(R.string.device_position) + ": Living"));
        List<String> z1 = rows(device("z1"));
        assertFalse(z1.contains(net) || z1.contains(update) || z1.contains(group));
        // An unknown device id with type 1 gets no network-check row.
        assertFalse(rows(typed("nope", 1)).contains(net));
        assertFalse(rows(device("b1")).contains(update));
        // UI types 8, 6 and 9 bring in the update, group and network rows respectively.
        assertTrue(rows(typed("w1", 8)).contains(update));
        assertTrue(rows(device("s1")).contains(s(R.string.ty_share_beshared) + ": Ann"));
        assertTrue(rows(typed("w1", 6)).contains(group));
        assertTrue(rows(typed("w1", 9)).contains(net));
        PanelMoreActivity.startGroup(app, 101);
        List<String> g = rows(open(shadowOf(app).getNextStartedActivity()));
        assertTrue(g.contains(s(R.string.group_edit_devices)) && g.contains(s(R.string.ty_panel_share_group)));
        // Type 7 on a device shows no group-share row.
        assertFalse(rows(typed("w1", 7)).contains(s(R.string.ty_panel_share_group)));

        // As a member, share, group and update go away, but the network check stays; w2 loses its
        // position row and the group loses edit devices.
        seed(false);
        w1 = rows(device("w1"));
        assertFalse(w1.contains(share) || w1.contains(group) || w1.contains(update));
        assertTrue(w1.contains(net));
        assertNull(row(device("w2"), s(R.string.device_position)));
        PanelMoreActivity.startGroup(app, 101);
        assertFalse(rows(open(shadowOf(app).getNextStartedActivity())).contains(s(R.string.group_edit_devices)));
    }

    @Test
    public void renamesDeviceAndLightOnlyForAdmin() throws Exception {
        seed(true);
        PanelMoreActivity a = device("w1");
        tap(a, s(R.string.rename_fan));
        // An empty name raises a toast and leaves the dialog open, so the next input types into
        // the same dialog.
        input("");
        assertEquals(s(R.string.fan_name_is_null), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        input("Big Fan");
        assertEquals("Big Fan", TuyaCloud.get().findDevice("w1").getName());
        assertTrue(rows(a).contains(s(R.string.rename_fan) + ": Big Fan"));
        tap(a, s(R.string.rename_light));
        input("Top");
        assertEquals("Top", TuyaCloud.get().findDevice("w1").getLightName());
        assertTrue(rows(a).contains(s(R.string.rename_light) + ": Top"));
        // Once w1 is gone, renaming fails and the toast joins the fail text with the cloud's
        // message.
        TuyaCloud.get().removeDevice("w1");
        tap(a, s(R.string.rename_fan));
        input("X");
        assertEquals(s(R.string.fail) + " unknown device w1", ShadowToast.getTextOfLatestToast());

        seed(false);
        // Clears dialog tracking so the null check proves the member's tap opened no dialog.
        ShadowAlertDialog.reset();
        tap(device("w1"), s(R.string.rename_fan));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void removesResetsDropsShareAndCloses() throws Exception {
        // A member can still remove a device, factory reset and remove a share; each success
        // finishes the panel.
        seed(false);
        PanelMoreActivity a = device("w1");
        tap(a, s(R.string.panel_remove_device));
        confirm();
        assertNull(TuyaCloud.get().findDevice("w1"));
        assertTrue(a.isFinishing());
        a = device("w2");
        tap(a, s(R.string.panel_factory_reset));
        confirm();
        assertEquals(s(R.string.ty_control_panel_factory_reset_succ), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        a = device("s1");
        tap(a, s(R.string.panel_remove_share));
        confirm();
        assertNull(TuyaCloud.get().findDevice("s1"));
        assertTrue(a.isFinishing());
        a = device("z1");
        // Removing z1 first makes the remove fail with TuyaCloud.UNKNOWN and the panel stays open
        // until Close is tapped.
        TuyaCloud.get().removeDevice("z1");
        tap(a, s(R.string.panel_remove_device));
        confirm();
        assertEquals(s(R.string.fail) + " " + TuyaCloud.UNKNOWN, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        tap(a, s(R.string.panel_close));
        assertTrue(a.isFinishing());
    }

    @Test
    public void sharesGroupsChecksUpdateFeedbackAndThirdControls() throws Exception {
        seed(true);
        PanelMoreActivity a = device("w1");
        // Voice (attributeSign 1) is listed, while Hub (3) is not.
        assertTrue(rows(a).contains(s(R.string.panel_third_control) + ": Voice"));
        assertNull(row(a, s(R.string.panel_third_control) + ": Hub"));
        tap(a, s(R.string.menu_title_share));
        Intent share = next(a);
        assertEquals("dev_share_edit", share.getAction());
        assertEquals("w1", share.getStringExtra("intent_devid"));
        assertEquals("dev", share.getStringExtra("intent_mode"));
        tap(a, s(R.string.group_create));
        // Group creation lists Fan and Fan2, the two p1 devices.
        GroupDeviceListActivity list = build(GroupDeviceListActivity.class, next(a));
        assertEquals(List.of("Fan", "Fan2"), rows(list));
        tap(a, s(R.string.check_update));
        // Current 1.0 against latest 1.1 gives the new-update title with 1.1; after firmware is
        // made equal, the no-update title shows.
        assertEquals(s(R.string.panel_new_update, "1.1"), dialogTitle());
        tap(a, s(R.string.feedback_title));
        assertEquals("feedback", next(a).getAction());
        TuyaCloud.get().putFirmware("w1", "1.1", "1.1");
        tap(a, s(R.string.check_update));
        assertEquals(s(R.string.firmware_no_update_title), dialogTitle());
        // z1 forced to type 8 shows no update; w2 as type 2 shows the plain check-update title.
        tap(typed("z1", 8), s(R.string.check_update));
        assertEquals(s(R.string.firmware_no_update_title), dialogTitle());
        tap(typed("w2", 2), s(R.string.check_update));
        assertEquals(s(R.string.check_update), dialogTitle());
        PanelMoreActivity b = device("b1");
        tap(b, s(R.string.menu_title_share));
        // BLE device b1 sends share to the help action instead of the share editor.
        assertEquals("not_share_support_help", next(b).getAction());
    }

    @Test
    public void devInfoListsRowsAndCopiesTapped() throws Exception {
        seed(false);
        PanelMoreActivity a = device("w2");
        tap(a, s(R.string.ty_equipment_information));
        DevInfoActivity info = build(DevInfoActivity.class, next(a));
        // Info rows are id, name and product in that order; tapping one copies its value and
        // toasts.
        assertEquals(List.of(s(R.string.panel_info_id) + ": w2", s(R.string.panel_info_name) + ": Fan2",
                s(R.string.panel_info_product) + ": p1"), rows(info));
        tap(info, s(R.string.panel_info_name));
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Fan2", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(s(R.string.ty_copied), ShadowToast.getTextOfLatestToast());
        // A null intent gives an empty list; an unknown id gives a not-found toast.
        assertTrue(rows(build(DevInfoActivity.class, null)).isEmpty());
        build(DevInfoActivity.class, new Intent().putExtra("intent_devid", "nope"));
        assertEquals(s(R.string.panel_dev_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void positionMovesDeviceToChosenRoom() throws Exception {
        seed(true);
        PanelMoreActivity a = device("w1");
        tap(a, s(R.string.device_position));
        // Position is started for a result; ConfigPositionActivity lists rooms in fixture order.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ConfigPositionActivity c = build(ConfigPositionActivity.class, pick);
        assertEquals(List.of("Living", "Bed"), rows(c));
        // Picking Bed moves w1 to room 12, finishes with the room name, and receiveResult feeds
        // that back to the panel.
        tap(c, "Bed");
        assertEquals(12, TuyaCloud.get().findRoomOf("w1").getRoomId());
        assertTrue(c.isFinishing());
        Intent result = shadowOf(c).getResultIntent();
        assertEquals("Bed", result.getStringExtra("intent_action_roomname"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        assertTrue(rows(a).contains(s(R.string.device_position) + ": Bed"));
        c = build(ConfigPositionActivity.class, pick);
        // With w1 removed, the move fails with a toast and the picker stays open.
        TuyaCloud.get().removeDevice("w1");
        tap(c, "Living");
        assertEquals("unknown device w1", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
    }

    /** Opens the network check from the panel with the cloud host set, and returns what it shows. */
    private String networkCheck(String host) throws Exception {
        // Sets the host preference read by the network check before the panel opens.
        PreferencesGlobalUtil.set(Wgine.KEY_HOST, host);
        PanelMoreActivity a = device("w1");
        tap(a, s(R.string.ty_device_network_check_immediately));
        NetworkCheckActivity n = build(NetworkCheckActivity.class, next(a));
        TextView text = (TextView) ((ViewGroup) n.findViewById(android.R.id.content)).getChildAt(0);
        // Polls up to 300 × 100 ms = 30 s for the "Loss" line, idling each time so the background
        // result can post.
        for (int i = 0; i < 300 && !text.getText().toString().contains("Loss"); i++) {
            Thread.sleep(100);
            idle();
        }
        return text.getText().toString();
    }

    @Test
    public void networkCheckPingsSetHostAndShowsOnlyLossWithNoReply() throws Exception {
        seed(true);
        String shown = networkCheck("localhost");
        // localhost replies, so loss is 0% and the delay figures follow.
        assertTrue(shown, shown.startsWith("Host: localhost\nLoss: 0%\nDelay: 0 ms\nMin: 0 ms\nMax: 0 ms"));
        // A label over 63 characters never resolves, and the resolver refuses it without a query.
        String unknown = new String(new char[70]).replace('\0', 'a');
        // With no reply, only the host and loss lines are shown.
        assertEquals("Host: " + unknown + "\nLoss: 100%", networkCheck(unknown));
    }

    @Test
    public void groupPanelRenamesEditsSharesMovesAndDismisses() throws Exception {
        seed(true);
        PanelMoreActivity.startGroup(app, 101);
        PanelMoreActivity a = open(shadowOf(app).getNextStartedActivity());
        tap(a, s(R.string.group_rename));
        // Whitespace-only names are refused like empty ones.
        input("  ");
        assertEquals(s(R.string.device_name_is_null), ShadowToast.getTextOfLatestToast());
        input("Den");
        assertEquals("Den", TuyaCloud.get().findGroup(101).getName());
        assertTrue(rows(a).contains(s(R.string.group_rename) + ": Den"));
        tap(a, s(R.string.group_edit_devices));
        assertEquals(List.of("Fan", "Fan2"), rows(build(GroupDeviceListActivity.class, next(a))));
        tap(a, s(R.string.group_position));
        // Group position uses request code 1006.
        assertEquals(1006, shadowOf(a).getNextStartedActivityForResult().requestCode);
        tap(a, s(R.string.ty_panel_share_group));
        Intent share = next(a);
        assertEquals("group_share_edit", share.getAction());
        // The share editor gets the group id as a long extra.
        assertEquals(101, share.getLongExtra("intent_groupid", 0));
        tap(a, s(R.string.feedback_title));
        assertEquals("feedback", next(a).getAction());
        // As admin, dismissing removes group 101 and finishes the panel.
        tap(a, s(R.string.panel_dismiss_group));
        confirm();
        assertNull(TuyaCloud.get().findGroup(101));
        assertTrue(a.isFinishing());

        seed(false);
        PanelMoreActivity.startGroup(app, 101);
        a = open(shadowOf(app).getNextStartedActivity());
        // As a member, the row is remove group; a later dismiss on the same panel fails with
        // "unknown group 101".
        tap(a, s(R.string.panel_remove_group));
        confirm();
        assertNull(TuyaCloud.get().findGroup(101));
        assertTrue(a.isFinishing());
        tap(a, s(R.string.panel_dismiss_group));
        confirm();
        assertEquals(s(R.string.fail) + " unknown group 101", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void busClosesPanelAndRelinkRefreshesName() throws Exception {
        seed(true);
        PanelMoreActivity a = device("w1");
        // Renamed in the cloud only; a relink event for w2 leaves the row unchanged, while one for
        // w1 reloads the name.
        TuyaCloud.get().renameDevice("w1", "New");
        TuyaSdk.getEventBus().post(new DevRelinkEventModel("w2"));
        assertFalse(rows(a).contains(s(R.string.rename_fan) + ": New"));
        TuyaSdk.getEventBus().post(new DevRelinkEventModel("w1"));
        assertTrue(rows(a).contains(s(R.string.rename_fan) + ": New"));
        // A page-close event finishes the panel.
        TuyaSdk.getEventBus().post(new PageCloseEventModel());
        assertTrue(a.isFinishing());
    }
}
