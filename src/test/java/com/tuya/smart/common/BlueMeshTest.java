/*
 * Drives mesh search, pairing, the shared scanner and Wi-Fi configuration against devices placed
 * in range on the BLEScanner singleton, and checks one shared event log. Every listener appends a
 * short string to mEvents, so each assertion on its toString checks both which callbacks fired and
 * their order. Callbacks and timeouts run on the Robolectric main looper, so each step advances it
 * with idle before asserting. setUp clears the scanner and cloud singletons and adds home 7, so
 * devices added by node only exist for the test that adds them.
 */
package com.tuya.smart.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearchListener;
import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.ble.manager.BLEScanner;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshActivatorListener;
import com.tuya.smart.sdk.bean.BlueMeshBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Mesh search, pairing, Wi-Fi and token pairing and the shared scanner against the nodes in range. */
@RunWith(RobolectricTestRunner.class)
public class BlueMeshTest {
    /**
     * Shared by every listener in this class, including the inline search listener and Wi-Fi
     * callback, so one list holds the whole sequence of callbacks.
     */
    private final List<String> mEvents = new ArrayList<>();
    /**
     * Pairing and Wi-Fi results are written as "ok devId", "errorCode mac" or "end", so a token
     * failure with no device shows as "20023 null".
     */
    private final IBlueMeshActivatorListener mListener = new IBlueMeshActivatorListener() {
        public void onSuccess(String mac, String devId) {
            mEvents.add("ok " + devId);
        }

        public void onError(String mac, String errorCode, String errorMsg) {
            mEvents.add(errorCode + " " + mac);
        }

        public void onFinish() {
            mEvents.add("end");
        }
    };

    /**
     * Scanner results are written as "node nodeId" and failures as the bare error code, for
     * example "20030" on timeout.
     */
    private final BlueMeshScannerProxy.SearchListener mSearch = new BlueMeshScannerProxy.SearchListener() {
        public void onDeviceFound(BlueMeshInfo info) {
            mEvents.add("node " + info.getNodeId());
        }

        public void onSearchFailed(String errorCode, String errorMsg) {
            mEvents.add(errorCode);
        }
    };

    /**
     * BLEScanner and TuyaCloud are singletons that outlive a test, so both are cleared before each
     * test and home 7 is added again.
     */
    @Before
    public void setUp() {
        BLEScanner.getInstance().reset();
        TuyaCloud.get().reset();
        HomeBean home = new HomeBean();
        home.setHomeId(7);
        TuyaCloud.get().addHome(home);
    }

    /**
     * The mesh name matches the search in the first test, and the AP SSID and password match the
     * "home"/"pw" pair the Wi-Fi steps pass as correct. A password of "bad" then fails with 20028.
     */
    static BLEScanner.Device node(String mac, int meshAddress) {
        BLEScanner.Device device = new BLEScanner.Device();
        device.address = mac;
        device.meshName = "out_of_mesh";
        device.meshAddress = meshAddress;
        device.sessionKey = "key";
        device.apSsid = "home";
        device.apPassword = "pw";
        BLEScanner.getInstance().putInRange(device);
        return device;
    }

    /**
     * Advances the main looper's virtual clock, so delayed posts such as search timeouts run. A
     * 3000 ms search needs idle(3) before it finishes.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void searchPairScanAndWifiAgainstNodesInRange() {
        node("M1", 1);
        BLEScanner.Device gateway = node("M2", 2);
        BlueMeshConfigImpl config = new BlueMeshConfigImpl();
        List<SearchDeviceBean> found = new ArrayList<>();
        config.newTuyaBlueMeshSearch(new SearchBuilder().setMeshName("out_of_mesh").setTimeOut(3000)
                .setTuyaBlueMeshSearchListener(new ITuyaBlueMeshSearchListener() {
                    public void onSearched(SearchDeviceBean bean) {
                        found.add(bean);
                    }

                    public void onSearchFinish() {
                        mEvents.add("searched");
                    }
                })).startSearch();
        // Idling three seconds reaches the 3000 ms timeout, so onSearchFinish fires once. Both M1
        // and M2 carry the searched mesh name and are found.
        idle(3);
        assertEquals(2, found.size());
        assertEquals("[searched]", mEvents.toString());

        BlueMeshBean mesh = new BlueMeshBean();
        mesh.setMeshId("mesh7");
        // Only the first found bean, M1, is paired into mesh7. Its success reports devId "M1",
        // followed by "end".
        config.newActivator(new TuyaBlueMeshActivatorBuilder().setBlueMeshBean(mesh).setSearchDeviceBeans(found.subList(0, 1))
                .setTuyaBlueMeshActivatorListener(mListener)).startActivator();
        idle(0);
        assertEquals("[searched, ok M1, end]", mEvents.toString());
        // After pairing, mesh address 1 is online for mesh7 in BlueMeshCache, and the cloud holds
        // M1 as a Bluetooth device.
        assertTrue(BlueMeshCache.getInstance().isOnline("mesh7", "1"));
        assertTrue(TuyaCloud.get().findDevice("M1").isBluetooth());

        BlueMeshScannerProxy scanner = BlueMeshScannerProxy.getInstance();
        // The scanner reports only node 1 for mesh7. M2 is in range but was never paired into this
        // mesh, so it is not reported.
        scanner.search(mesh, mSearch);
        idle(0);
        // stopSearch leaves the client CONNECTED. cancelSearch disconnects it, and release clears
        // the mesh id and takes node 1 offline again.
        scanner.stopSearch();
        assertEquals("[searched, ok M1, end, node 1]", mEvents.toString());
        assertEquals(MeshClientStatusEnum.CONNECTED, scanner.getStatus());
        assertEquals("mesh7", BlueMeshCache.getInstance().getBean("M1").getMeshId());
        scanner.cancelSearch();
        assertEquals(MeshClientStatusEnum.DISCONNECTED, scanner.getStatus());
        scanner.release();
        assertNull(scanner.getMeshId());
        assertFalse(BlueMeshCache.getInstance().isOnline("mesh7", "1"));

        // Cleared so the Wi-Fi assertions start from an empty log.
        mEvents.clear();
        // Configures M2 as a Wi-Fi gateway with token t1. On success the fake device records the
        // SSID it was given.
        config.newWifiActivator(new TuyaBlueMeshActivatorBuilder().setSearchDeviceBeans(found.subList(1, 2)).setWifiSsid("home")
                .setWifiPassword("pw").setToken("t1").setTuyaBlueMeshActivatorListener(mListener)).startActivator();
        idle(0);
        assertEquals("[ok M2, end]", mEvents.toString());
        assertEquals("home", gateway.ssid);
        // A token activator for t1, the token M2 was configured with, succeeds again for M2. Token
        // t2 matches nothing and reports 20023 with a null mac, still followed by "end".
        BlueMeshConfigImpl.createTokenActivator("t1", mListener).startActivator();
        BlueMeshConfigImpl.createTokenActivator("t2", mListener).startActivator();
        idle(0);
        assertEquals("[ok M2, end, ok M2, end, 20023 null, end]", mEvents.toString());
    }

    /** Empty SSID fails at once, a wrong password fails, stop silences only the latest worker; no node in range times out. */
    @Test
    public void wifiConfigFailuresAndEmptyRange() {
        // M3 is not in range yet. node("M3", 3) further down adds it.
        SearchDeviceBean bean = new SearchDeviceBean("M3", 1, 3, "key");
        ConfigWifiTask task = new ConfigWifiTask(new ConfigWifiCallback() {
            public void onConfigSuccess(SearchDeviceBean b, String token) {
                mEvents.add("ok " + token);
            }

            public void onConfigFailure(SearchDeviceBean b, String errorCode, String errorMsg) {
                mEvents.add(errorCode);
            }
        });
        // A null bean with an empty SSID reports 20027 without any looper idle, so the failure is
        // delivered synchronously.
        task.startConfig(null, "", "pw", "t");
        assertEquals("[20027]", mEvents.toString());
        node("M3", 3);
        // Trace: the "bad" attempt starts first, then the "pw"/t3 attempt becomes the latest
        // worker, and stopConfig silences that one. Only the wrong password's 20028 arrives, and
        // "ok t3" never does.
        task.startConfig(bean, "home", "bad", "t2");
        task.startConfig(bean, "home", "pw", "t3");
        task.stopConfig();
        idle(0);
        assertEquals("[20027, 20028]", mEvents.toString());

        // Empties the range, so the timed search below finds nothing. Idling 2 s reaches its 2000
        // ms timeout, which reports 20030 and leaves the client DISCONNECTED.
        BLEScanner.getInstance().reset();
        BlueMeshBean mesh = new BlueMeshBean();
        mesh.setMeshId("mesh7");
        BlueMeshScannerProxy.getInstance().searchWithTimeout(mesh, 2000, mSearch);
        idle(2);
        assertEquals("[20027, 20028, 20030]", mEvents.toString());
        assertEquals(MeshClientStatusEnum.DISCONNECTED, BlueMeshScannerProxy.getInstance().getStatus());
    }
}
