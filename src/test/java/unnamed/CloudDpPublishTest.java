/*
 * Seeds one home (id 7) with one switch device "sw" in the shared test cloud and publishes dp 1 =
 * true through DpStatusModel under the UI key "ui_sw". It then checks that the cloud device took
 * the value, kept its other dp and posted a DpUpdateEventModel for "sw". Next it publishes
 * straight through a GroupDeviceManager for an id the cloud never got, and the callback must
 * report TuyaCloud.UNKNOWN. Answers come through the main looper, so the test idles it after each
 * publish before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.common.DpUpdateEventModel;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.family.model.manager.FamilyHomeDataManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A switch press published through DpStatusModel reaches the cloud's device; an unknown device is refused. */
@RunWith(RobolectricTestRunner.class)
public class CloudDpPublishTest {

    /** Collects the dp changes the cloud posts on the SDK bus. */
    public static class DpListener {
        public final List<DpUpdateEventModel> events = new ArrayList<>();

        /**
         * Each event is kept in arrival order, so index 0 is the first dp change seen while
         * registered.
         */
        public void onEvent(DpUpdateEventModel event) {
            events.add(event);
        }
    }

    @Test
    public void publishChangesDpsAndUnknownDeviceAnswersError() {
        TuyaCloud cloud = TuyaCloud.get();
        // The cloud comes from a static getter, so it is reset first to keep earlier state out of
        // the assertions.
        cloud.reset();
        HomeBean home = new HomeBean();
        home.setHomeId(7);
        cloud.addHome(home);
        DeviceBean dev = new DeviceBean();
        dev.setDevId("sw");
        dev.getDps().put("1", false);
        // Dp 2 is a control: it is asserted still 10 after the publish, so a publish must change
        // only the dps it names.
        dev.getDps().put("2", 10);
        cloud.addDevice(7, 0, dev);
        DpListener listener = new DpListener();
        TuyaSdk.getEventBus().register(listener);

        DpStatusModel model = new DpStatusModel(RuntimeEnvironment.getApplication(), new SafeHandler(msg -> true), 7);
        model.setDataManager(new FamilyHomeDataManager(7));
        // publishDeviceDps finds its manager by this key; DpStatusModelTest expects -1 for a key
        // with no manager.
        model.getGroupManagers().put("ui_sw", new GroupDeviceManager("sw"));
        assertEquals(0, model.publishDeviceDps("ui_sw", "sw", "{\"1\":true}"));
        // Posted work runs only when the main looper is idled; without this the cloud and the
        // listener would not have seen the change yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, cloud.findDevice("sw").getDps().get("1"));
        assertEquals(10, cloud.findDevice("sw").getDps().get("2"));
        assertEquals("sw", listener.events.get(0).getDevId());

        // A one-element array is used because the anonymous callback can only capture effectively
        // final locals.
        final String[] answer = new String[1];
        new GroupDeviceManager("gone").publishDps("{\"1\":true}", new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                answer[0] = code;
            }

            @Override
            public void onSuccess() {
                answer[0] = "success";
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // If onSuccess ran, the answer would be "success"; if neither callback ran, it would stay
        // null, and either way the test fails.
        assertEquals(TuyaCloud.UNKNOWN, answer[0]);
        TuyaSdk.getEventBus().unregister(listener);
    }
}
