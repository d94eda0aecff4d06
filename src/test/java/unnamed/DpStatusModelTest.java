/*
 * Checks the codes DpStatusModel's publish methods return against data from
 * HomeActivityTest.seed(). A group publish for 101 and a device publish in the DAILY environment
 * must give −2. An id the key's manager does not hold, or a key with no manager, must give −1. The
 * same device publish must give 0 once the environment is ONLINE. In DAILY,
 * HomePresenter.toggleSwitch must also leave the switch dp unchanged and show the fail toast.
 * switchDp idles the main looper before reading, so posted updates land first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.HomeActivityTest;
import com.tuya.smart.homepage.family.bean.HomeItemUIBean;
import com.tuya.smart.homepage.family.model.manager.FamilyHomeDataManager;
import com.tuyasmart.stencil.app.Wgine;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DpStatusModelTest {
    private static final String ON = "{\"1\":true}";

    /**
     * Reads dp 1 of device "sw" from TuyaHomeSdk's data instance, not from the model's data
     * manager.
     */
    private static Object switchDp() {
        shadowOf(Looper.getMainLooper()).idle();
        return TuyaHomeSdk.getDataInstance().getDeviceBean("sw").getDps().get("1");
    }

    @Test
    public void publishRefusesEmptyGroupsUnknownItemsAndProdDevicesOffline() throws Exception {
        HomeActivityTest.seed();
        Application app = RuntimeEnvironment.getApplication();
        FamilyHomeDataManager dataManager = new FamilyHomeDataManager(1);
        DpStatusModel model = new DpStatusModel(app, null, 1);
        model.setDataManager(dataManager);
        model.getGroupManagers().put("g", new GroupDeviceManager(101));
        model.getGroupManagers().put("d", new GroupDeviceManager("sw"));

        assertEquals(-2, model.publishGroupDps("g", 101, ON));
        // Key "g" holds the manager for group 101, so asking it for group 999 is refused with −1.
        assertEquals(-1, model.publishGroupDps("g", 999, ON));
        assertEquals(-1, model.publishDeviceDps("d", "nope", ON));
        // No manager was put under "x".
        assertEquals(-1, model.publishDeviceDps("x", "sw", ON));

        // The environment is read from global preferences, so this alone decides between the −2
        // here and the 0 after ONLINE.
        PreferencesGlobalUtil.set(Wgine.KEY_ENV, "DAILY");
        assertEquals(-2, model.publishDeviceDps("d", "sw", ON));
        new HomePresenter(app, 1, dataManager).toggleSwitch(
                new HomeItemUIBean("sw", 0, "Switch", dataManager.getDeviceBean("sw").getDps()));
        // The toggle in DAILY must not reach the device, and the dp stays false.
        assertEquals(false, switchDp());
        assertEquals(app.getString(com.tuya.smart.homepage.R.string.fail), ShadowToast.getTextOfLatestToast());

        PreferencesGlobalUtil.set(Wgine.KEY_ENV, "ONLINE");
        assertEquals(0, model.publishDeviceDps("d", "sw", ON));
        assertEquals(true, switchDp());
    }
}
