/*
 * Drives the single BLE provider only through the router's action names, starting from a reset
 * scanner and a cloud holding only home 7. The first test takes a device from scan record to
 * configuration, online status, linking, signal strength, firmware upgrade and dp publishing. The
 * second checks that a record of another kind returns null and that a device never in range stays
 * unlinked and offline. Status codes come through action_query_onine_status.
 */
package com.tuya.smart.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.ble.manager.BLEScanner;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.panel.firmware.presenter.IFirmwareUpgrade;
import com.tuya.smart.router.ActionBusiness;
import com.tuya.smart.router.ActionParams;
import com.tuya.smart.router.EventParams;
import com.tuya.smart.router.Provider;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The single BLE provider as the router reaches it, with the devices put in the radio's range. */
@RunWith(RobolectricTestRunner.class)
public class SingleBleProviderTest {
    /**
     * A plain activity serves as the context of every ActionParams the tests send.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private Provider mProvider;

    @Before
    public void setUp() {
        // Scanner and cloud are reset before each test, so devices and homes from another test do
        // not carry over.
        BLEScanner.getInstance().reset();
        TuyaCloud.get().reset();
        HomeBean home = new HomeBean();
        home.setHomeId(7);
        TuyaCloud.get().addHome(home);
        // The app-start event is sent before the lookup, so the router holds the provider under
        // this name when getProvider asks for it.
        new SingleBleProvider().invokeEvent(new EventParams("event_application_on_create_in_main_thread"));
        mProvider = ActionBusiness.getProvider("SingleBleProvider");
    }

    private ActionParams params(String action, String key, Object value) {
        return new ActionParams(mActivity, action).put(key, value);
    }

    private int status(String devId) {
        // The status arrives boxed; the cast and unboxing fail if the action answers with no
        // Integer.
        return (Integer) mProvider.invokeActionWithResult(params("action_query_onine_status", "devId", devId)).getData();
    }

    private static BLEScanner.Device inRange(String uuid, String address) {
        BLEScanner.Device device = new BLEScanner.Device();
        device.uuid = uuid;
        device.address = address;
        device.name = "Lamp " + uuid;
        // The signal strength of -40 is what the rssi action is later expected to report.
        device.rssi = -40;
        BLEScanner.getInstance().putInRange(device);
        return device;
    }

    @Test
    public void scannedDeviceIsConfiguredLinkedAndAnswered() {
        BLEScanner.Device lamp = inRange("u1", "AA:01");
        // The lamp's dp 1 and its update version are what the dps query and the firmware upgrade
        // are checked against later.
        lamp.dps.put("1", true);
        lamp.update = "2.0";
        // A second device is in range but not configured; the link step uses it.
        inRange("u2", "AA:02");

        // The filter is given the lamp's own scan record, name and address, and answers with JSON
        // naming the device id and the action that configures it.
        JSONObject scan = JSON.parseObject((String) mProvider.invokeActionWithResult(params("action_scan_filter", "key_scan_data", lamp.scanRecord())
                .put("key_scan_dev_name", lamp.name).put("key_scan_address", lamp.address)).getData());
        assertEquals("u1", scan.getString("id"));
        assertEquals("action_config", scan.getString("configAction"));

        mProvider.invokeAction(params(scan.getString("configAction"), "id", scan.getString("id")));
        // Right after the config action the status is 11; it reaches 12 only once the main looper
        // has run the posted work.
        assertEquals(11, status("u1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, status("u1"));
        assertTrue(TuyaCloud.get().findDevice("u1").isBluetooth());
        assertEquals("{\"1\":true}", mProvider.invokeActionWithResult(params("action_get_device_all_dps", "devId", "u1")).getData());

        // Linking brings u2 online without adding it to the cloud, and scanning has stopped
        // afterwards.
        mProvider.invokeAction(params("action_add_link_devices", "devicesIdJSON", "[\"u2\"]"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, status("u2"));
        assertNull(TuyaCloud.get().findDevice("u2"));
        assertFalse(BLEScanner.getInstance().isScanning());

        Object[] rssi = new Object[1];
        // The rssi answer arrives through a callback, which here has run by the time the assertion
        // reads it.
        mProvider.invokeActionWithResult(params("action_ble_rssi", "devId", "u1"), response -> rssi[0] = response.getData());
        assertEquals(-40, rssi[0]);

        ((IFirmwareUpgrade) mProvider.getInstance(params("action_single_ble_firmware_upgrade", "devId", "u1"))).startUpgrade();
        // The upgrade adopts the lamp's update value as its version.
        assertEquals("2.0", lamp.version);
        ITuyaDevice device = (ITuyaDevice) mProvider.getInstance(params("action_generate_ble_tuyadevice", "devId", "u1"));
        device.publishDps("{\"1\":false}", new IResultCallback() {
            public void onError(String code, String error) {
            }

            public void onSuccess() {
            }
        });
        // After the looper runs, the published false is seen both on the lamp and on the cloud's
        // copy of the device.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, lamp.dps.get("1"));
        assertEquals(false, TuyaCloud.get().findDevice("u1").getDps().get("1"));
    }

    /** A record that is not a single BLE device falls back to the base; nothing in range stays unlinked. */
    @Test
    public void otherRecordFallsBackAndNoDeviceInRangeStaysOffline() {
        byte[] otherCompany = {5, (byte) 0xFF, 0x4C, 0x00, 1, 2};
        // A null answer means the provider did not claim this record.
        assertNull(mProvider.invokeActionWithResult(params("action_scan_filter", "key_scan_data", otherCompany)));

        // u9 is configured, but nothing in range carries that id; its status still stops at 11
        // after the looper runs.
        mProvider.invokeAction(params("action_config", "id", "u9"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, status("u9"));
        // The no-scan action with a null devId drops u9 to 10, and it never reaches the cloud.
        mProvider.invokeAction(params("action_none_for_scan", "devId", null));
        assertEquals(10, status("u9"));
        assertNull(TuyaCloud.get().findDevice("u9"));
        assertEquals("{}", mProvider.invokeActionWithResult(params("action_get_device_all_dps", "devId", "u9")).getData());
        // The slot starts at 0 rather than null, so the null assertion shows that the callback did
        // run and delivered no data.
        Object[] rssi = {0};
        mProvider.invokeActionWithResult(params("action_ble_rssi", "devId", "u9"), response -> rssi[0] = response.getData());
        assertNull(rssi[0]);
    }
}
