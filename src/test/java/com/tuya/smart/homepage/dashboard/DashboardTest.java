/*
 * Robolectric tests drive the home header's dashboard, built by HomeHeadManager, and
 * DeviceDetailsActivity. Before each test, seed resets the shared TuyaCloud instance and fills it
 * with one admin home, five dashboard rows, unit options and weather. The helpers build each
 * screen and idle the main looper, so queued callbacks and loaded results arrive before assertions
 * run. choose taps a row's value and then picks a dialog option. dragFirstRowDown simulates a
 * long-press drag. The tests check row order and unit conversion, admin and member reordering, and
 * the fallback to a cached list or a hidden list when a load fails.
 */
package com.tuya.smart.homepage.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.dashboard.activity.DeviceDetailsActivity;
import com.tuya.smart.homepage.dashboard.adapter.DeviceInfoSortAdapter;
import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.manager.FamilyManager;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import unnamed.DashBoardUpdateEvent;
import unnamed.HomeHeadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home header's dashboard and the dashboard details screen, on rows seeded in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Id of the one seeded home; failedLoadsKeepCacheOrHideList loads 99 instead to reach a home
     * that has no rows.
     */
    private static final long HOME = 7;

    @Before
    public void seed() {
        TuyaCloud c = TuyaCloud.get();
        // TuyaCloud.get() is shared across tests, so it is reset first to drop homes, rows and
        // units left by an earlier test.
        c.reset();
        HomeBean h = new HomeBean();
        h.setHomeId(HOME);
        // Admin rights let a drag send the new order to the cloud;
        // memberDragShowsMessageAndKeepsOrder turns this off.
        h.setAdmin(true);
        // Lon 2 and lat 3 match the putWeather(2, 3, ...) key below, so the weather lookup for
        // this home finds the Oslo entry.
        h.setLon(2);
        h.setLat(3);
        c.addHome(h);
        // Rows are stored in call order t, p, a, h, w, which cloudOrder reads back as "tpahw"; the
        // humidity value "wet" is a word, not a number.
        row("t", "Temp", "temp", "20", "°C");
        row("p", "Pressure", "pressure", "1000", "hPa");
        row("a", "AQI", "aqi", "40", "");
        row("h", "Humidity", "humidity", "wet", "");
        row("w", "Wind", "windspeed", "3", "m/s");
        // Each map runs from shown label to stored value, so option index 1 here is °F with value
        // "2", later seen as the user's temp unit 2.
        c.putUnitOptions("temp", "Temp unit", options("°C", "1", "°F", "2"));
        c.putUnitOptions("pressure", "Pressure unit", options("hPa label", "hPa", "inHg label", "inHg"));
        c.putUnitOptions("windspeed", "Wind unit", options("m/s", "ms", "km/h", "kmh"));
        JSONObject w = new JSONObject();
        w.put("city", "Oslo");
        w.put("condition", "Sunny");
        w.put("temp", "10");
        w.put("inIconUrl", "");
        c.putWeather(2, 3, w);
        // Makes HOME the current home for the screens under test.
        FamilyManager.getInstance().setCurrentHomeId(HOME);
    }

    /**
     * Builds one dashboard row as JSON with an empty room and icon and appends it to HOME's rows
     * in the cloud.
     */
    private static void row(String id, String name, String field, String value, String unit) {
        JSONObject r = new JSONObject();
        r.put("id", id);
        r.put("name", name);
        r.put("roomName", "");
        r.put("fieldName", field);
        r.put("value", value);
        r.put("unit", unit);
        r.put("icon", "");
        TuyaCloud.get().addDashBoardRow(HOME, r);
    }

    /**
     * Pairs the arguments as label, value, label, value; LinkedHashMap keeps that order, so a
     * dialog option index matches argument order. An odd count fails at kv[i + 1].
     */
    private static LinkedHashMap<String, String> options(String... kv) {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted callbacks and loaded results land
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView rv, int pos, int id) {
        // The holder at pos must already be laid out, otherwise findViewHolderForAdapterPosition
        // returns null and this throws.
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    private static String order(ArrayList<DashBoardBean> rows) {
        StringBuilder s = new StringBuilder();
        for (DashBoardBean b : rows) {
            // Each row renders as name=valueunit, e.g. "Temp=20°C", joined by spaces; trim drops
            // the last space.
            s.append(b.getName()).append('=').append(b.getValue()).append(b.getUnit()).append(' ');
        }
        return s.toString().trim();
    }

    private static String cloudOrder() {
        StringBuilder s = new StringBuilder();
        // Joins row ids in stored cloud order, e.g. "tpahw" right after seeding.
        for (JSONObject r : TuyaCloud.get().getDashBoardRows(HOME)) {
            s.append(r.getString("id"));
        }
        return s.toString();
    }

    private HomeHeadManager header(Activity a) {
        HomeHeadManager m = new HomeHeadManager(a);
        // The view is set as content so it is attached and laid out before its holders are read.
        a.setContentView(m.createView(LayoutInflater.from(a), null, false));
        idle();
        return m;
    }

    private DeviceDetailsActivity details() {
        // setup runs create, start and resume, so the details list is visible and laid out.
        DeviceDetailsActivity a = Robolectric.buildActivity(DeviceDetailsActivity.class).setup().get();
        idle();
        return a;
    }

    /** Taps the value/unit of a row and then the option at index, or the footer when index is -1. */
    private static Dialog choose(Activity a, int row, int index) {
        RecyclerView rv = a.findViewById(R.id.rv_device_sort);
        // The value/unit area of a row opens the unit chooser for that row's field.
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_value_unit).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        if (index < 0) {
            // The footer's text is the cancel action and leaves the unit unchanged.
            d.findViewById(R.id.fl_footer).findViewById(R.id.tv).performClick();
        } else {
            RecyclerView list = d.findViewById(R.id.rv_text);
            // The dialog's list is not laid out by a window here, so it is measured and laid out
            // at 480x800 by hand to create its view holders.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.tv).performClick();
        }
        idle();
        return d;
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; x is fixed at 10 and meta state is 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, 10, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Long-presses the first row and drags it below the second, then lets go. */
    private static void dragFirstRowDown(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_device_sort);
        View first = rv.getChildAt(0);
        // The drag starts mid first row and ends at twice the row height, past the middle of the
        // second row when rows are equal in height.
        float y = first.getHeight() / 2f;
        float to = first.getHeight() * 2f;
        touch(rv, MotionEvent.ACTION_DOWN, y);
        // Advancing the clock past the long-press timeout, plus 100 ms, lets the long press fire
        // so the drag begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Ten equal steps; with a row 100 px high, y goes 50, 65, 80, ... up to 200, idling after
        // each so the list can react.
        for (int i = 1; i <= 10; i++) {
            touch(rv, MotionEvent.ACTION_MOVE, y + (to - y) * i / 10);
            idle();
        }
        touch(rv, MotionEvent.ACTION_UP, to);
        // A second of idle lets the drop settle and the order callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeHeaderShowsCachedThenLoadedRowsTipWeatherOpensDetailsAndRefreshes() {
        // The cached row has humidity word "dry", which the header shows as "Low" before any load.
        PreferencesGlobalUtil.set("dashboardcache", "[{\"name\":\"Old\",\"roomName\":\"\",\"value\":\"dry\",\"unit\":\"\"}]");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHeadManager m = header(a);
        RecyclerView rv = a.findViewById(R.id.rv_dashboard);
        assertEquals("Low", text(rv, 0, R.id.tv_dashboard_value));
        assertFalse(((TextView) a.findViewById(R.id.tv_dashboard_greet)).getText().toString().isEmpty());

        // After loading, the header lists three rows with Pressure second, and the weather line
        // joins city, condition and temperature in °C.
        m.loadData(HOME);
        idle();
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Pressure", text(rv, 1, R.id.tv_dashboard_name));
        assertEquals("Oslo Sunny 10°C", ((TextView) a.findViewById(R.id.tv_dashboard_weather)).getText().toString());

        // Tapping a header row starts the details screen.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DeviceDetailsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        DashBoardBean b = new DashBoardBean();
        b.setName("Sorted");
        b.setRoomName("");
        b.setUnit("");
        // An update event with code 1003 replaces the header's rows with the posted list.
        TuyaSdk.getEventBus().post(new DashBoardUpdateEvent(1003, new ArrayList<>(Collections.singletonList(b))));
        idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Sorted", text(rv, 0, R.id.tv_dashboard_name));
        m.destroy();
    }

    @Test
    public void detailsShowRowsWithoutAqiWithHumidityWordsAndWeather() {
        DeviceDetailsActivity a = details();
        // The details list leaves out the AQI row and shows humidity "wet" as "High".
        assertEquals("Temp=20°C Pressure=1000hPa Humidity=High Wind=3m/s", order(a.getUpdateDate()));
        RecyclerView rv = a.findViewById(R.id.rv_device_sort);
        assertEquals(View.VISIBLE, rv.getVisibility());
        View wind = rv.findViewHolderForAdapterPosition(3).itemView;
        RecyclerView.ViewHolder humidity = rv.findViewHolderForAdapterPosition(2);
        ((DeviceInfoSortAdapter) rv.getAdapter()).bindViewHolder(humidity, 3);
        assertEquals(View.VISIBLE, humidity.itemView.findViewById(R.id.tv_device_sort_unit).getVisibility());
        assertEquals(((TextView) wind.findViewById(R.id.tv_device_sort_value)).getTextSize(),
                ((TextView) humidity.itemView.findViewById(R.id.tv_device_sort_value)).getTextSize(), 0);
        // The condition has its own view; city and temperature share another.
        assertEquals("Sunny", ((TextView) a.findViewById(R.id.tv_condition)).getText().toString());
        assertEquals("Oslo 10°C", ((TextView) a.findViewById(R.id.tv_city_info)).getText().toString());
    }

    @Test
    public void unitChooserStoresUnitAndReloadsCancelsAndSurvivesFailedLoad() {
        DeviceDetailsActivity a = details();
        // Option 1 of Temp is °F with value "2"; the dialog closes, the user's temp unit becomes 2
        // and 20°C shows as 68°F (20 × 9/5 + 32).
        Dialog d = choose(a, 0, 1);
        assertEquals("Temp unit", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(d.isShowing());
        assertTrue(TemperatureUtils.isFahrenheit());
        assertEquals(2, TuyaCloud.get().getUser().getTempUnit());
        assertEquals("Temp=68°F Pressure=1000hPa Humidity=High Wind=3m/s", order(a.getUpdateDate()));

        // 1000 hPa becomes 29.5 inHg; the stored preference holds the value "inHg", while the row
        // shows the label "inHg label".
        choose(a, 1, 1);
        assertEquals("inHg", PreferencesGlobalUtil.getString("pressureUnit"));
        assertEquals("Temp=68°F Pressure=29.5inHg label Humidity=High Wind=3m/s", order(a.getUpdateDate()));
        // 3 m/s becomes 10.8 km/h (3 × 3.6).
        choose(a, 3, 1);
        assertEquals("Temp=68°F Pressure=29.5inHg label Humidity=High Wind=10.8km/h", order(a.getUpdateDate()));

        // Cancelling through the footer closes the dialog and keeps Fahrenheit.
        d = choose(a, 0, -1);
        assertFalse(d.isShowing());
        assertTrue(TemperatureUtils.isFahrenheit());

        RecyclerView rv = a.findViewById(R.id.rv_device_sort);
        // With the cloud emptied, the option load fails. The loading dialog shows until idle, then
        // hides, and no chooser opens after it.
        TuyaCloud.get().reset();
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_value_unit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());
        assertEquals(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void adminDragSendsOrderAndRefreshesHeader() {
        DeviceDetailsActivity a = details();
        // The header is created on the details activity but never set as its content; it still
        // gets the reordered rows.
        HomeHeadManager m = new HomeHeadManager(a);
        View head = m.createView(LayoutInflater.from(a), null, false);
        // Temp moves below Pressure; the cloud order becomes "ptahw", so the AQI row kept its
        // stored place though the details list hides it.
        dragFirstRowDown(a);
        assertEquals("Pressure=1000hPa Temp=20°C Humidity=High Wind=3m/s", order(a.getUpdateDate()));
        assertEquals("ptahw", cloudOrder());
        RecyclerView rv = head.findViewById(R.id.rv_dashboard);
        assertEquals(4, rv.getAdapter().getItemCount());
        m.destroy();
    }

    @Test
    public void memberDragShowsMessageAndKeepsOrder() {
        // As a member, the drag shows the contact-manager message and neither order changes.
        TuyaCloud.get().home(HOME).setAdmin(false);
        DeviceDetailsActivity a = details();
        dragFirstRowDown(a);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.ty_contact_manager), msg.getText().toString());
        assertEquals("Temp=20°C Pressure=1000hPa Humidity=High Wind=3m/s", order(a.getUpdateDate()));
        assertEquals("tpahw", cloudOrder());
    }

    @Test
    public void failedLoadsKeepCacheOrHideList() {
        // Humidity word "comfortable" shows as "Medium".
        PreferencesGlobalUtil.set("dashboardcache", "[{\"name\":\"Old\",\"roomName\":\"\",\"value\":\"comfortable\",\"unit\":\"\"}]");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHeadManager m = header(a);
        // Home 99 has no rows, so the load fails and the cached row stays.
        m.loadData(99);
        idle();
        RecyclerView rv = a.findViewById(R.id.rv_dashboard);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Medium", text(rv, 0, R.id.tv_dashboard_value));
        m.destroy();

        // With an empty cloud, the details screen hides its list.
        TuyaCloud.get().reset();
        assertEquals(View.GONE, details().findViewById(R.id.rv_device_sort).getVisibility());
    }
}
