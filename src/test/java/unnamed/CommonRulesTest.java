/*
 * Checks four small rules of shared app code. It covers the order in which EventBusHelper posts
 * its three event models and how the stored temperature unit drives TemperatureUtils conversion.
 * It also covers how SpeechConfig's reserved width depends on app metadata and a static base
 * margin, and id-based equality of HomeFuncItem and of the two SceneIdBean types. The class itself
 * listens on the SDK bus and records the simple class name of each posted event in mPosted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.home.interior.bean.SceneIdBean;
import com.tuyasmart.stencil.config.TuyaAppConfig;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {
    private final List<String> mPosted = new ArrayList<>();

    /**
     * Takes any event type, so whatever is posted while registered is recorded.
     */
    public void onEvent(Object event) {
        mPosted.add(event.getClass().getSimpleName());
    }

    @Test
    public void eventBusHelperPostsItsThreeModels() {
        TuyaSmartSdk.getEventBus().register(this);
        EventBusHelper.postFirstEvent();
        EventBusHelper.postThirdEvent();
        EventBusHelper.postSecondEvent();
        TuyaSmartSdk.getEventBus().unregister(this);
        // The expected list follows call order (first, third, second), so the test expects each
        // post to be delivered before the next call.
        assertEquals("[FirstEventModel, ThirdEventModel, SecondEventModel]", mPosted.toString());
    }

    @Test
    public void temperatureUnitIsStoredAndConverted() {
        // With Fahrenheit set, 25 °C gives 25 × 9/5 + 32 = 77.
        TemperatureUnitSetting.setTemperatureUnit("°F");
        assertEquals("77", TemperatureUtils.getLocalTemp("25"));
        // The test expects the unit to still read as Fahrenheit after "K", so "K" must not switch
        // it to Celsius.
        TemperatureUnitSetting.setTemperatureUnit("K");
        assertTrue(TemperatureUtils.isFahrenheit());
        TemperatureUnitSetting.setTemperatureUnit(TemperatureUtils.TEMPER_CELSIUS_SIGN);
        assertEquals("25", TemperatureUtils.getLocalTemp("25"));
        TemperatureUnitSetting.setTemperatureUnit(TemperatureUtils.TEMPER_FAHRENHEIT_SIGN);
        // −10 × 9/5 + 32 = 14.
        assertEquals("14", TemperatureUtils.getLocalTemp("-10"));
    }

    @Test
    public void reservedWidthGrowsOnceAnAppWithoutSpeechAsks() throws Exception {
        // baseMargin is a private static, set by reflection, so the value 10 holds for every
        // SpeechConfig made below.
        Field margin = SpeechConfig.class.getDeclaredField("baseMargin");
        margin.setAccessible(true);
        margin.set(null, 10);
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putBoolean(TuyaAppConfig.META_SUPPORT_SPEECH, true);
        // The Bundle is stored by reference, so the later putBoolean calls on meta change the
        // metadata each new SpeechConfig reads.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
            .applicationInfo.metaData = meta;
        assertEquals(130, new SpeechConfig(app).getReservedWidthDp());
        meta.putBoolean(TuyaAppConfig.META_SUPPORT_SPEECH, false);
        // The step from 130 to 140 matches the baseMargin of 10 set above; the test expects the
        // larger width to stay even after speech support is switched back on.
        assertEquals(140, new SpeechConfig(app).getReservedWidthDp());
        meta.putBoolean(TuyaAppConfig.META_SUPPORT_SPEECH, true);
        assertEquals(140, new SpeechConfig(app).getReservedWidthDp());
    }

    @Test
    public void itemsAndScenesCompareByTheirIds() {
        HomeFuncItem kitchen = new HomeFuncItem();
        // 0x100000002L has high word 1 and low word 2; a Long-style hash XORs them to 3, which is
        // the hashCode asserted below.
        kitchen.setRoomId(0x100000002L);
        kitchen.setTitle("Kitchen");
        HomeFuncItem renamed = new HomeFuncItem();
        renamed.setRoomId(0x100000002L);
        renamed.setSelected(true);
        HomeFuncItem hall = new HomeFuncItem();
        hall.setRoomId(2);
        // The items differ in title and selection, yet they must be equal because their room ids
        // match.
        assertEquals(kitchen, renamed);
        assertEquals(3, kitchen.hashCode());
        // Hall's room id 2 has the same low 32 bits as the kitchen's, so inequality here needs the
        // full 64-bit id compared.
        assertNotEquals(kitchen, hall);

        SceneIdBean scene = new SceneIdBean();
        scene.setSid("s1");
        scene.setGid("g1");
        scene.setGwId("gw1");
        com.tuya.smart.home.sdk.bean.scene.SceneIdBean sdk = new com.tuya.smart.home.sdk.bean.scene.SceneIdBean();
        sdk.setSid("s1");
        sdk.setGid("g1");
        sdk.setGwId("gw1");
        // Equality is expected across the interior and SDK SceneIdBean types when sid, gid and
        // gwId all match.
        assertTrue(scene.equals(sdk));
        sdk.setGwId("gw2");
        assertFalse(scene.equals(sdk));
        SceneIdBean noGateway = new SceneIdBean();
        noGateway.setSid("s1");
        // Only sid is set here, so the null gid and gwId must fail the comparison rather than
        // throw.
        assertFalse(noGateway.equals(sdk));
        // A bean with null ids must still hash and equal itself for set lookup.
        assertTrue(new HashSet<>(Collections.singleton(noGateway)).contains(noGateway));
    }
}
