/*
 * Exercises MapActivity in its two modes. With the default locale set to China it shows an AMap
 * view. Under the runner's default locale it uses a Google MapFragment, which appears only when
 * the Play Services package is installed. AddressBook shadows Geocoder, so each test places
 * addresses at exact points and can make lookups fail. Location comes from the shadowed
 * LocationManager: the last-known fix sets the first camera position, and simulated fixes feed
 * later updates. The tests check the address label, saving the address to the cloud home on
 * confirm, the returned result, and the permission-denial path.
 */
package com.tuya.smart.family.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.FamilyActionBusiness;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapActivityTest.AddressBook.class)
public class MapActivityTest {
    /** The test's geocoder: answers the addresses placed at exactly the asked point, or fails offline. */
    @Implements(Geocoder.class)
    public static class AddressBook {
        /**
         * Static and shared by every test, so setUp clears it and the offline flag before each
         * one.
         */
        static final List<Address> ADDRESSES = new ArrayList<>();
        static boolean offline;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) throws IOException {
            // The IOException reaches the activity as a failed lookup, which it reports with the
            // family_map_address_fail toast.
            if (offline) {
                throw new IOException("offline");
            }
            List<Address> found = new ArrayList<>();
            for (Address a : ADDRESSES) {
                // Exact double equality: only an address stored at precisely the asked point
                // matches. A camera moved to 30.0,120.0 finds nothing even though Hangzhou lies
                // near it.
                if (a.getLatitude() == lat && a.getLongitude() == lng) {
                    found.add(a);
                }
            }
            return found;
        }
    }

    /**
     * Captured before any test changes the locale, so tearDown can restore it after china() sets
     * Locale.CHINA.
     */
    private final Locale mLocale = Locale.getDefault();
    private Application mApp;
    private ShadowLocationManager mGps;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // The shadow of the application's LocationManager, so fixes set or simulated on it reach
        // the activity.
        mGps = shadowOf(mApp.getSystemService(LocationManager.class));
        AddressBook.ADDRESSES.clear();
        AddressBook.offline = false;
    }

    @After
    public void tearDown() {
        Locale.setDefault(mLocale);
    }

    private static void address(double lat, double lng, String admin, String locality, String subLocality,
                                String thoroughfare, String premises, String feature) {
        Address a = new Address(Locale.getDefault());
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setAdminArea(admin);
        a.setLocality(locality);
        a.setSubLocality(subLocality);
        a.setThoroughfare(thoroughfare);
        a.setPremises(premises);
        a.setFeatureName(feature);
        AddressBook.ADDRESSES.add(a);
    }

    /**
     * Builds a GPS-provider fix stamped with the current wall-clock time.
     */
    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /**
     * Sets the China locale, grants both location permissions and sets the last-known fix. It then
     * seeds addresses at the Hangzhou and Shanghai points and idles, so the first geocode has
     * finished when the activity is returned.
     */
    private ActivityController<MapActivity> china(double lat, double lng, Intent intent) {
        Locale.setDefault(Locale.CHINA);
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        mGps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lng));
        address(30.25, 120.15, "Zhejiang", "Hangzhou", "Xihu", "Lingyin", null, null);
        address(31.22, 121.44, "Shanghai", "Shanghai", "Jingan", "Huashan", "Jingan Temple", null);
        ActivityController<MapActivity> c = Robolectric.buildActivity(MapActivity.class, intent).setup();
        idle();
        return c;
    }

    /**
     * The AMap MapView is the last child of the rl_map container.
     */
    private static AMap amap(MapActivity a) {
        ViewGroup map = a.findViewById(R.id.rl_map);
        return ((MapView) map.getChildAt(map.getChildCount() - 1)).getMap();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One overload per LatLng type, one for AMap and one for Google. Both compare "lat,lng"
     * strings, so a failure shows both coordinates.
     */
    private static void at(double lat, double lng, com.amap.api.maps2d.model.LatLng target) {
        assertEquals(lat + "," + lng, target.latitude + "," + target.longitude);
    }

    private static void at(double lat, double lng, LatLng target) {
        assertEquals(lat + "," + lng, target.latitude + "," + target.longitude);
    }

    @Test
    public void chinaMapCentresOnCacheThenFixAndGeocodesEachStop() {
        MapActivity a = china(30.25, 120.15, null).get();
        TextView label = a.findViewById(R.id.tv_show_location);
        AMap map = amap(a);
        // In China mode the Google map fragment stays GONE. The camera starts on the last-known
        // fix, and the Hangzhou address, which has no premises, reads sub-locality then
        // thoroughfare.
        assertEquals(View.GONE, a.findViewById(R.id.map).getVisibility());
        at(30.25, 120.15, map.getCameraPosition().target);
        assertEquals("XihuLingyin", label.getText().toString());

        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new com.amap.api.maps2d.model.LatLng(31.22, 121.44), 17, 0, 0)));
        // The label hides as soon as the camera moves, before any idle. After the lookup, the
        // Shanghai address, which has premises, reads thoroughfare then premises.
        assertEquals(View.INVISIBLE, label.getVisibility());
        idle();
        assertEquals("HuashanJingan Temple", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
        AddressBook.offline = true;
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new com.amap.api.maps2d.model.LatLng(30.0, 120.0), 17, 0, 0)));
        idle();
        // A failed lookup leaves the label hidden and shows the failure toast.
        assertEquals(View.INVISIBLE, label.getVisibility());
        assertEquals(a.getString(R.string.family_map_address_fail), ShadowToast.getTextOfLatestToast());
        AddressBook.offline = false;

        // A fix at the current camera point leaves the camera there. The later Shanghai fix does
        // not move it either: only the fl_location tap recentres on the newest fix.
        mGps.simulateLocation(fix(30.25, 120.15));
        idle();
        at(30.25, 120.15, map.getCameraPosition().target);
        mGps.simulateLocation(fix(31.22, 121.44));
        idle();
        at(30.25, 120.15, map.getCameraPosition().target);
        a.findViewById(R.id.fl_location).performClick();
        at(31.22, 121.44, map.getCameraPosition().target);
    }

    @Test
    public void abroadWithoutPlayServicesHidesMapAndLeavesOnDismiss() {
        // No locale change and no Play Services package: the map container is hidden and a dialog
        // is shown, and dismissing that dialog finishes the activity.
        MapActivity a = Robolectric.buildActivity(MapActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.rl_map).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void abroadGoogleMapGeocodesFirstSettleAndTracksWhileResumed() throws Exception {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Installing a package named com.google.android.gms is enough for the activity to show the
        // Google map.
        shadowOf(mApp.getPackageManager()).installPackage(gms);
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        mGps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(43.65, -79.38));
        address(43.65, -79.38, "Ontario", "Toronto", null, "King Street", null, "1");
        address(43.67, -79.39, "Ontario", "Toronto", null, "Bloor Street", null, "55");
        HomeBean home = new HomeBean();
        home.setHomeId(7003);
        TuyaCloud.get().addHome(home);
        ActivityController<MapActivity> c =
                Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("homeId", 7003L)).setup();
        MapActivity a = c.get();
        assertNull(a.getSupportActionBar());
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) a.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.map).getVisibility());
        at(43.65, -79.38, map[0].getCameraPosition().target);
        TextView label = a.findViewById(R.id.tv_show_location);
        // Waiting on an empty task on the same executor gives the geocoding submitted earlier its
        // turn. The idle then delivers the label update. In this mode the label is locality,
        // thoroughfare and feature name, each followed by a space.
        TuyaExecutor.getInstance().getExecutorService().submit(() -> { }).get();
        idle();
        assertEquals("Toronto King Street 1 ", label.getText().toString());
        // Confirm writes the camera point and the label to home 7003, the home named by the homeId
        // extra.
        a.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals(43.65 + "," + -79.38 + "," + "Toronto King Street 1 ",
                home.getLat() + "," + home.getLon() + "," + home.getGeoName());

        map[0].moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(43.67, -79.39), 16));
        // runOneTask runs only the camera-settle callback, so the hidden label is seen before the
        // lookup result arrives.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.INVISIBLE, label.getVisibility());
        TuyaExecutor.getInstance().getExecutorService().submit(() -> { }).get();
        idle();
        assertEquals("Toronto Bloor Street 55 ", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());

        AddressBook.offline = true;
        map[0].moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(44.0, -79.0), 16));
        shadowOf(Looper.getMainLooper()).runOneTask();
        TuyaExecutor.getInstance().getExecutorService().submit(() -> { }).get();
        idle();
        assertEquals(View.INVISIBLE, label.getVisibility());
        assertEquals(a.getString(R.string.family_map_address_fail), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_confirm).performClick();
        idle();
        // With the lookup offline, confirm still saves the new point but an empty geo name.
        assertEquals(44.0 + "," + -79.0 + ",", home.getLat() + "," + home.getLon() + "," + home.getGeoName());
        AddressBook.offline = false;

        mGps.simulateLocation(fix(45.5, -73.6));
        idle();
        a.findViewById(R.id.fl_location).performClick();
        at(45.5, -73.6, map[0].getCameraPosition().target);
        // While resumed, the fix at 45.5,-73.6 is tracked and the tap moves there. After pause,
        // the 49.28 fix is ignored, and the tap keeps the old point.
        c.pause();
        mGps.simulateLocation(fix(49.28, -123.12));
        idle();
        a.findViewById(R.id.fl_location).performClick();
        at(45.5, -73.6, map[0].getCameraPosition().target);
    }

    @Test
    public void confirmSavesAddressAndReturnsIt_failureToasts_cancelLeaves() {
        // Home 7001 exists in the cloud and is passed as a FamilyBean extra.
        HomeBean home = new HomeBean();
        home.setHomeId(7001);
        home.setName("Lake house");
        TuyaCloud.get().addHome(home);
        FamilyBean bean = new FamilyBean();
        bean.setHomeId(7001);
        bean.setFamilyName("Lake house");
        MapActivity a = china(30.25, 120.15, new Intent().putExtra("familybean", bean)).get();
        a.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals(30.25, home.getLat(), 1e-9);
        assertEquals(120.15, home.getLon(), 1e-9);
        assertEquals("XihuLingyin", home.getGeoName());
        // Confirm saves the point and label, returns MAP_RESULT_OK with city from the locality,
        // province from the admin area, an empty country and the label as address, then finishes
        // and broadcasts ACTION_ADDRESS_CHANGED.
        assertEquals(MapActivity.MAP_RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("Hangzhou", result.getStringExtra(MapActivity.CITY));
        assertEquals("Zhejiang", result.getStringExtra(MapActivity.PROVINCE));
        assertEquals("", result.getStringExtra(MapActivity.COUNTRY));
        assertEquals("XihuLingyin", result.getStringExtra(MapActivity.ADDRESS));
        assertEquals(120.15, result.getDoubleExtra(MapActivity.LNG, 0), 1e-9);
        assertTrue(a.isFinishing());
        assertEquals(FamilyActionBusiness.ACTION_ADDRESS_CHANGED,
                shadowOf(mApp).getBroadcastIntents().get(0).getAction());

        // Home 7002 was never added, so confirm only toasts and the activity stays open until
        // cancel is pressed.
        MapActivity unknown = china(30.25, 120.15, new Intent().putExtra("homeId", 7002L)).get();
        unknown.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("unknown home 7002", ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.isFinishing());
        unknown.findViewById(R.id.btn_cancel).performClick();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void deniedLocationToastsAndClosesWhenRationaleIsDue() {
        // China mode without granted permissions, so the activity requests them with request code
        // 10.
        Locale.setDefault(Locale.CHINA);
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        MapActivity a = Robolectric.buildActivity(MapActivity.class).setup().get();
        assertEquals(10, shadowOf(a).getLastRequestedPermission().requestCode);
        // The first denial, with no rationale due, toasts ty_request_fail_to_open and keeps the
        // activity. Once the rationale flag is set, a second denial shows a different toast and
        // finishes it.
        a.onRequestPermissionsResult(10, asked, denied);
        assertEquals(a.getString(R.string.ty_request_fail_to_open), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        shadowOf(mApp.getPackageManager()).setShouldShowRequestPermissionRationale(asked[0], true);
        a.onRequestPermissionsResult(10, asked, denied);
        assertEquals(a.getString(R.string.ty_request_location_permission_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
