/*
 * Checks that DeviceEventRegistry turns five kinds of incoming device traffic into models on the
 * SDK event bus: camera pushes, MQTT data, dp updates, device updates and device-list changes.
 * Each is forwarded once, however often registerAll is called, and none after unregisterAll. The
 * test subscribes itself to the bus and records each forwarded model as its simple name plus its
 * JSON, then compares the whole sequence. It also reads the dp-update rows the registry writes to
 * the event log table.
 */
package com.tuya.smart.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.camera.api.bean.CameraPushDataBean;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceEventRegistryTest {
    private final List<String> mSent = new ArrayList<>();
    /**
     * Registered in ServiceLocator in setUp, so fireAll's MQTT data reaches the registry through
     * this plugin's channel.
     */
    private MqttPlugin mPlugin;

    /** Records the models the sender posts; the SDK's incoming ones are skipped. */
    public void onEvent(BaseEventModel event) {
        // fireAll posts models of its own to the same bus, and this handler receives those too.
        // Only models whose class name contains "device.event" are recorded.
        if (event.getClass().getName().contains("device.event")) {
            // For example, a forwarded dp update is recorded as
            // DpUpdate{"devId":"d2","dps":"{}","lan":true}.
            mSent.add(event.getClass().getSimpleName().replace("EventModel", "") + JSON.toJSONString(event));
        }
    }

    /** The registry is a process-wide singleton: each test starts and leaves a fresh one. */
    private static void resetRegistry() throws Exception {
        // Unregisters before dropping the instance, so the old registry's subscriptions do not
        // stay on the bus and forward events twice.
        DeviceEventRegistry.getInstance().unregisterAll();
        Field field = DeviceEventRegistry.class.getDeclaredField("instance");
        field.setAccessible(true);
        // Clearing the static field makes the next getInstance build a new registry.
        field.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        resetRegistry();
        mPlugin = new MqttPlugin();
        ServiceLocator.register(MqttPlugin.class, mPlugin);
        TuyaSdk.getEventBus().register(this);
    }

    @After
    public void tearDown() throws Exception {
        TuyaSdk.getEventBus().unregister(this);
        resetRegistry();
    }

    /**
     * Fires one event from each of the five sources, with n in every payload. The camera push is
     * followed by a looper idle, so its forwarded model lands before the others in the log.
     */
    private void fireAll(int n) {
        CameraPushDataBean push = new CameraPushDataBean();
        push.setDevId("c" + n);
        push.setTimestamp(n);
        push.setEtype("e" + n);
        TuyaCloud.get().pushCamera(push);
        shadowOf(Looper.getMainLooper()).idle();
        MqttDataReceivedBean data = new MqttDataReceivedBean();
        data.setData("{ \"n\" : " + n + " }");
        mPlugin.getMqttChannel().onReceived(data);
        // The lan flag is true only for n == 2, which the expected JSON and the event log row both
        // check.
        TuyaSdk.getEventBus().post(new DpUpdateEventModel("d" + n, "{}", n == 2));
        TuyaSdk.getEventBus().post(new unnamed.DevUpdateEventModel("t", "d" + n));
        TuyaSdk.getEventBus().post(new DeviceListChangedEventModel());
    }

    @Test
    public void forwardsEachDeviceEventOnceUntilUnregistered() {
        // Registering twice must not double the forwarding: each event still appears once in the
        // log.
        DeviceEventRegistry.getInstance().registerAll();
        DeviceEventRegistry.getInstance().registerAll();
        fireAll(1);
        fireAll(2);
        StringBuilder expected = new StringBuilder();
        for (int n = 1; n <= 2; n++) {
            // Five entries per n, built with the same spellings the models produce, for example
            // DataRecieve.
            expected.append(String.format("DataPush{\"devId\":\"c%d\",\"etype\":\"e%d\",\"timestamp\":%d}"
                + " DataRecieve{\"data\":\"{\\\"n\\\":%d}\"} DpUpdate{\"devId\":\"d%d\",\"dps\":\"{}\",\"lan\":%b}"
                + " DevUpdate{\"devId\":\"d%d\",\"type\":\"t\"} DeviceListChange{} ", n, n, n, n, n, n == 2, n));
        }
        assertEquals(expected.toString().trim(), String.join(" ", mSent));
        // Dp updates are also written to table_l. For two rounds there are two rows, and the
        // second one, for d2 with lan true, records is_cloud false.
        List<EventLogBean> tracked = EventLogDao.queryBySql(
            "SELECT * FROM table_l WHERE eventId = 'event_sdk_instruct_dp_update' ORDER BY id");
        assertEquals(2, tracked.size());
        assertEquals(JSON.parseObject("{device_id:'d2',is_cloud:'false',type:'device',command:'{}'}"),
            JSON.parseObject(tracked.get(1).getLog()));

        DeviceEventRegistry.getInstance().unregisterAll();
        mSent.clear();
        fireAll(3);
        assertEquals(0, mSent.size());
        DeviceEventRegistry.getInstance().registerAll();
        fireAll(4);
        // After registering again, one round gives five entries, one per source.
        assertEquals(5, mSent.size());
    }
}
