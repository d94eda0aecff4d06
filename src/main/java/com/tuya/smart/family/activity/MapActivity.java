/*
 * Lets the user pick a home location by dragging a map, names the spot under the map centre, and
 * saves it to a family record. onCreate picks one of two paths from CountryUtils.isForeign(). The
 * domestic path uses an AMap MapView with its own location client. The other path uses a Google
 * MapFragment fed by fused location updates. On either path, each camera stop triggers a
 * reverse-geocode lookup that fills the shared fields lat, lng, mAddress, mProvince, mCity and
 * mCountry. Confirm hands a FamilyBean to MapPresenter.saveAddress. The saveAddressSuc callback
 * then returns those same fields to the caller with MAP_RESULT_OK.
 */
package com.tuya.smart.family.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.view.IMapView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.bean.location.LocationBean;
import com.tuyasmart.stencil.location.TuyaLocationManager;
import com.tuyasmart.stencil.utils.ActivityUtils;
import com.tuyasmart.stencil.utils.CountryUtils;

import java.io.IOException;
import java.util.List;

import unnamed.FamilyActionBusiness;
import unnamed.MapPresenter;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;

/**
 * Implements the listener interfaces of both map SDKs in one class, but isChina fixes which path
 * runs, so only one set of callbacks fires per instance.
 */
public class MapActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, OnMapReadyCallback, IMapView {

    private static final String TAG = MapActivity.class.getSimpleName();
    /**
     * Result code set on success; callers match on this value rather than on RESULT_OK.
     */
    public static final int MAP_RESULT_OK = 10001;
    /**
     * Extra keys under which saveAddressSuc puts the chosen place into the result intent.
     */
    public static final String CITY = "city";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String PROVINCE = "province";
    public static final String COUNTRY = "country";
    public static final String ADDRESS = "address";

    /**
     * Allows a single automatic recentre on the first known position; both the AMap fix handler
     * and onMapReady read and clear it.
     */
    private boolean isFirstIn = true;
    private boolean googleserviceFlag = true;
    private OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;
    private AMapLocation mAmapLocation;
    private Context mContext;
    private AMap mAMap;
    private CameraUpdate mCameraUpdate;
    private Handler mHandler = new Handler();
    private RelativeLayout mRl_map;
    private TextView mTv_show_location;
    private GeocodeSearch mGeocodeSearch;
    private CameraPosition mCameraPosition;
    /**
     * Country, province and city start empty so the result extras have a value even before any
     * lookup; only the Google geocoder sets mCountry.
     */
    private String mCountry = "";
    private String mProvince = "";
    private String mCity = "";
    private String mAddress;
    private String mDistrict;
    private String mTownship;
    private String mNeighborhood;
    private Button mBtn_confirm;
    private Button mBtn_cancel;
    /**
     * Coordinates of the last settled map centre, sent on confirm; they stay 0 until a camera stop
     * or geocode sets them.
     */
    private double lat;
    private double lng;
    private AMapLocationClient mlocationClient;
    private FamilyBean mFamilyBean;
    private long mHomeId;
    private String mFamilyName;
    private MapPresenter mMapPresenter;
    private MapView mAMapView;
    private View mFl_location;
    private boolean isChina;
    private GoogleMap mGoogleMap;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback mLocationCallback;
    /**
     * Static so the static LocationResultCallback can write it; (0,0) means no position is known
     * yet, and the value outlives the activity instance.
     */
    private static LatLng mLocalPosition = new LatLng(0, 0);
    private Geocoder mGeocoder;
    private LatLng mTarget;
    private LocationBean mLocationBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_map);
        mContext = this;

        //判断是不是国内
        isChina = !(CountryUtils.isForeign());
        initView();
        //申请定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks only when neither fine nor coarse access is granted; request code 10 is matched
            // in onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
            }
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); //判断GPS是否正常启动

        //判断是否是中国
        if (isChina) {
            //初始化高德地图
            mAMapView = new MapView(this);
            // The AMap view is created in code and added to the layout container, so it must get
            // onCreate here and the later lifecycle calls forwarded below.
            mRl_map.addView(mAMapView);
            mAMapView.onCreate(savedInstanceState);
            // Cached position read before initMap so the camera can open on it without waiting for
            // a fresh fix.
            mLocationBean = TuyaLocationManager.getInstance(this).getLocation();
            initMap();
            initGeo();
        } else {
            //谷歌地图
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(this);
            if (result != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(result)) {
                    findViewById(R.id.rl_map).setVisibility(View.GONE);
                    Dialog dialog = googleAPI.getErrorDialog(this, result,
                            2404);
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ActivityUtils.back(MapActivity.this, 1);
                        }
                    });
                }
                // Without Play services the method ends here, before initData and
                // initButtonMargin, so the buttons get no click listeners. A non-resolvable error
                // shows no dialog at all.
                return;
            }

            // Built from the application context, so the client does not hold the activity;
            // updates start in onResume.
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(TuyaSdk.getApplication());
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(10000L);//更新的时间间隔
            mLocationRequest.setFastestInterval(5000L);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);//高精确
            mLocationCallback = new LocationResultCallback();

            findViewById(R.id.map).setVisibility(View.VISIBLE);
            MapFragment mapFragment = (MapFragment) getFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);

            // Seeds mLocalPosition from the cache so onMapReady can centre the map before the
            // first live fix arrives.
            getLocation();
        }
        initData();
        initButtonMargin();
    }


    // 接收权限结果数据
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission's result is checked, and nothing happens when the grant
        // succeeds.
        if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //验证是否许可权限
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //如果没有获取权限，那么可以提示用户去设置界面--->应用权限开启权限
                    boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                    // shouldShowRequestPermissionRationale is false after the user chose not to be
                    // asked again, so the toast points to settings and the page stays open;
                    // otherwise the page closes.
                    if (!b) {
                        ToastUtil.showToast(this, R.string.ty_request_fail_to_open);
                    } else {
                        ToastUtil.showToast(this, R.string.ty_request_location_permission_fail);
                        finish();
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void initData() {
        // A passed bean is edited in place on confirm; otherwise homeId and familyName are used to
        // build a new one.
        mFamilyBean = (FamilyBean) getIntent().getSerializableExtra("familybean");
        String familyName = getIntent().getStringExtra("familyName");
        // A null name becomes "" so the new FamilyBean built on confirm never gets a null name.
        if (TextUtils.isEmpty(familyName)) {
            familyName = "";
        }
        mFamilyName = familyName;
        // 0 means no home id was passed; onClick relies on that to decide whether to build a new
        // bean.
        mHomeId = getIntent().getLongExtra("homeId", 0);
        mMapPresenter = new MapPresenter(this, this);

        mBtn_confirm.setOnClickListener(this);
        mBtn_cancel.setOnClickListener(this);
        mFl_location.setOnClickListener(this);
    }


    /**
     * 初始化逆地理编码
     */
    private void initGeo() {
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void initView() {
        mRl_map = (RelativeLayout) findViewById(R.id.rl_map);
        mFl_location = findViewById(R.id.fl_location);
        mTv_show_location = (TextView) findViewById(R.id.tv_show_location);
        mBtn_confirm = (Button) findViewById(R.id.btn_confirm);
        mBtn_cancel = (Button) findViewById(R.id.btn_cancel);
    }

    private void initButtonMargin() {
        // From API 20 up, the status bar height is added to each button's current top margin. The
        // addition is cumulative, so this must run only once per layout.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBtn_confirm.getLayoutParams();
            layoutParams.topMargin += StatusBarUtils.getStatusBarHeight(this);
            mBtn_confirm.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) mBtn_cancel.getLayoutParams();
            layoutParams.topMargin += StatusBarUtils.getStatusBarHeight(this);
            mBtn_cancel.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Registering this activity as LocationSource and enabling the location layer makes AMap
        // call activate, which starts the location client.
        mAMap = mAMapView.getMap();
        mAMap.setLocationSource(this);//设置定位监听
        mAMap.setMyLocationEnabled(true);//显示定位层并可触发定位
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        //定位显示的缩放等级
        mCameraUpdate = CameraUpdateFactory.zoomTo(17);
        mAMap.moveCamera(mCameraUpdate);
        mAMap.setOnCameraChangeListener(this);//设置移动地图监听
        if (mLocationBean != null) {
            //设置地图中心为位置中心点
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new com.amap.api.maps2d.model.LatLng(mLocationBean.getLat(), mLocationBean.getLon()), 17, 0, 0)));
        }
    }


    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapView != null) {
            mAMapView.onDestroy();
        }
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        // Only the references are dropped here; the updates themselves are removed in onPause,
        // which always runs before onDestroy.
        if (mFusedLocationProviderClient != null) {
            mFusedLocationProviderClient = null;
            mLocationCallback = null;
            mLocationRequest = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAMapView != null) {
            mAMapView.onResume();
        }
        // Fused updates run only while the page is visible, paired with stopLocationUpdates in
        // onPause.
        if (!isChina) {
            startLocationUpdates();
        }
    }

    private void startLocationUpdates() {
        // Each resume retries, so updates begin once either location permission has been granted,
        // even if it was denied at first launch.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mFusedLocationProviderClient != null && mLocationRequest != null && mLocationCallback != null) {
                // A null looper makes the client deliver results on the calling thread's looper,
                // here the main thread.
                mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                        mLocationCallback, null);
            }
        }
    }

    private void stopLocationUpdates() {
        if (mFusedLocationProviderClient != null && mLocationCallback != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapView != null) {
            mAMapView.onPause();
        }
        if (!isChina) {
            stopLocationUpdates();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAMapView != null) {
            mAMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // AMap calls this when the location layer turns on; the client is created only once, so
        // repeated activations reuse the running one.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void initSystemBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.initStatusBar(this, true);
        }
    }

    @Override
    public void deactivate() {
        // Nulling the client lets a later activate build and start a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        mAmapLocation = aMapLocation;

        // The first fix with both coordinates non-zero recentres the map once at zoom 17; later
        // fixes only move the location marker.
        if (isFirstIn && mAmapLocation.getLongitude() != 0 && mAmapLocation.getLatitude() != 0) {
            mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new com.amap.api.maps2d.model.LatLng(mAmapLocation.getLatitude(), mAmapLocation.getLongitude()), 17, 0, 0));
            mAMap.moveCamera(mCameraUpdate);
            isFirstIn = false;
        }

        // Error code 0 hands the fix to the map's location layer. Any other code means the fix
        // failed, and failures are only logged.
        if (null != mListener && null != mAmapLocation) {
            if (null != mAmapLocation && mAmapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(mAmapLocation);
            } else {
                String errText = "定位失败," + mAmapLocation.getErrorCode() + ": " + mAmapLocation.getErrorInfo();
                L.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // lat, lng and mAddress come from the last settled camera position and its lookup. When
        // neither a bean nor a home id was passed, mFamilyBean stays null and is passed to the
        // presenter unchanged.
        if (id == R.id.btn_confirm) {//保存地址
            if (mFamilyBean != null) {
                mFamilyBean.setAddress(mAddress);
                mFamilyBean.setLat(lat);
                mFamilyBean.setLon(lng);
            } else if (mHomeId != 0) {
                mFamilyBean = new FamilyBean();
                mFamilyBean.setFamilyName(mFamilyName);
                mFamilyBean.setHomeId(mHomeId);
                mFamilyBean.setAddress(mAddress);
                mFamilyBean.setLat(lat);
                mFamilyBean.setLon(lng);
            }
            mMapPresenter.saveAddress(mFamilyBean);
        } else if (id == R.id.btn_cancel) {//取消按钮
            ActivityUtils.back(this);
        } else if (id == R.id.fl_location) {//定位当前位置
            locationCenter();
        }
    }

    /**
     * 定位到当前位置
     */
    private void locationCenter() {
        if (isChina) {
            // A fix counts as usable if either coordinate is non-zero. Otherwise the cached
            // position is used. With neither, mCameraUpdate keeps its last value: the zoom-17
            // update from initMap, or the previous centre.
            if (mAmapLocation != null && (mAmapLocation.getLatitude() != 0 || mAmapLocation.getLongitude() != 0)) {
                mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new com.amap.api.maps2d.model.LatLng(mAmapLocation.getLatitude(), mAmapLocation.getLongitude()), 17, 0, 0));
            } else {
                LocationBean location = TuyaLocationManager.getInstance(this).getLocation();
                if (location != null) {
                    mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new com.amap.api.maps2d.model.LatLng(location.getLat(), location.getLon()), 17, 0, 0));
                }
            }
            if (mAMap != null) {
                mAMap.moveCamera(mCameraUpdate);
            }
        } else {
            // Falls back to the cached position only while no live fix has been stored. If that is
            // also missing, the camera moves to (0,0) at zoom 16.
            if (mLocalPosition == null || (mLocalPosition.latitude == 0 && mLocalPosition.longitude == 0)) {
                LocationBean location = TuyaLocationManager.getInstance(this).getLocation();
                if (location != null) {
                    L.i("LOCATION_", "locationsss:" + location.getLat());
                    mLocalPosition = new LatLng(location.getLat(), location.getLon());
                }
            }
            if (mGoogleMap != null) {
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mLocalPosition, 16));
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // The location layer needs fine permission; its built-in button is hidden because
        // fl_location drives recentring through locationCenter.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }

        // Centres only when a non-zero position is already known, from the cache or from an
        // earlier fix; otherwise the map keeps its default view.
        if (isFirstIn && mLocalPosition.latitude != 0 && mLocalPosition.longitude != 0) {
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mLocalPosition, 16));
            isFirstIn = false;
        }

        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnCameraMoveListener(this);
    }

    /**
     * Updates only the shared position and never moves the camera; onMapReady and locationCenter
     * read the value. When a batch holds several locations, the last one with a non-zero latitude
     * wins.
     */
    static class LocationResultCallback extends LocationCallback {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult != null) {
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        if (location.getLatitude() == 0) {
                            continue;
                        }
                        mLocalPosition = new LatLng(location.getLatitude(),
                                location.getLongitude());
                    }
                }
            }
        }
    }

    public void getLocation() {
        // Overwrites mLocalPosition with the cached value whenever one exists, even if a live fix
        // was already stored.
        LocationBean location = TuyaLocationManager.getInstance(this).getLocation();
        if (location != null) {
            mLocalPosition = new LatLng(location.getLat(), location.getLon());
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Hides the address label while the map moves; onRegeocodeSearched shows it again with the
        // new text.
        mTv_show_location.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // lat and lng are taken from the settled centre before the lookup, so a failed lookup
        // still leaves a usable position. The query uses a 10-metre radius in AMap coordinates,
        // and its answer arrives in onRegeocodeSearched.
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 10, GeocodeSearch.AMAP);
        lat = cameraPosition.target.latitude;
        lng = cameraPosition.target.longitude;
        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A code other than 1000 is a failed lookup with no result: the label stays hidden, the
        // centre is kept without an address, and the user is told.
        if (i != 1000) {
            mAddress = "";
            ToastUtil.showToast(this, R.string.family_map_address_fail);
            return;
        }
        // On success the province and city are replaced, and mCountry stays as initialised because
        // this path never sets it.
        RegeocodeAddress reGeocodeAddress = regeocodeResult.getRegeocodeAddress();
        mProvince = reGeocodeAddress.getProvince();
        mCity = reGeocodeAddress.getCity();
        mDistrict = reGeocodeAddress.getDistrict();
        mTownship = reGeocodeAddress.getTownship();
        mNeighborhood = reGeocodeAddress.getNeighborhood();
        // With district "A", township "B" and an empty neighborhood, the label reads "AB"; with
        // neighborhood "C", it reads "BC" instead.
        if (TextUtils.isEmpty(mNeighborhood)) {
            mAddress = mDistrict + mTownship;
        } else {
            mAddress = mTownship + mNeighborhood;
        }


        mTv_show_location.setText(mAddress);
        mTv_show_location.setVisibility(View.VISIBLE);
        L.i("LOCATION_", "rege:" + reGeocodeAddress.getFormatAddress());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onCameraIdle() {
        // The target is read on the main thread because GoogleMap may only be used there; the
        // blocking Geocoder call then runs on the shared executor.
        mTarget = mGoogleMap.getCameraPosition().target;
        mGeocoder = new Geocoder(this);
        TuyaExecutor.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the first result is used; an empty list leaves every field and the
                    // hidden label unchanged.
                    List<Address> addressList = mGeocoder.getFromLocation(mTarget.latitude, mTarget.longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address addressBean = addressList.get(0);
                        mCountry = addressBean.getCountryName();
                        mProvince = addressBean.getAdminArea();
                        mCity = addressBean.getLocality();
                        // Each part is appended with a trailing space, and a finer part removes
                        // the coarser one it refines. With province P, subAdmin S, city C,
                        // subLocality D, thoroughfare T, subThoroughfare N and feature F, the
                        // string goes from "P " to "S ", then to "S C ", then to "S D ". Next it
                        // becomes "D T ", then "T N ", and finally "T N F ".
                        mAddress = "";
                        String sub_province = addressBean.getSubAdminArea();
                        String sub_city = addressBean.getSubLocality();
                        String Thoroughfare = addressBean.getThoroughfare();
                        String FeatureName = addressBean.getFeatureName();
                        String sub_Thoroughfare = addressBean.getSubThoroughfare();
                        if (TextUtils.isEmpty(mProvince)) {
                            mProvince = "";
                        } else {
                            mAddress += mProvince + " ";
                        }
                        if (TextUtils.isEmpty(sub_province)) {
                            sub_province = "";
                        } else {
                            // The contains checks skip a part already present in the string, so a
                            // repeated name is not added twice.
                            if (!mAddress.contains(sub_province)) {
                                mAddress += sub_province + " ";
                                if (!TextUtils.isEmpty(mProvince)) {
                                    mAddress = mAddress.replace(mProvince + " ", "");
                                }
                            }
                        }
                        if (TextUtils.isEmpty(mCity)) {
                            mCity = "";
                        } else {
                            mAddress += mCity + " ";
                        }
                        if (TextUtils.isEmpty(sub_city)) {
                            sub_city = "";
                        } else {
                            if (!mAddress.contains(sub_city)) {
                                mAddress += sub_city + " ";
                                if (!TextUtils.isEmpty(mCity)) {
                                    mAddress = mAddress.replace(mCity + " ", "");
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(Thoroughfare)) {
                            mAddress += Thoroughfare + " ";
                            if (!TextUtils.isEmpty(mProvince)) {
                                mAddress = mAddress.replace(mProvince + " ", "");
                            }
                            if (!TextUtils.isEmpty(sub_province)) {
                                mAddress = mAddress.replace(sub_province + " ", "");
                            }
                        }

                        if (!TextUtils.isEmpty(sub_Thoroughfare)) {
                            if (!mAddress.contains(sub_Thoroughfare)) {
                                mAddress += sub_Thoroughfare + " ";
                                if (!TextUtils.isEmpty(mCity)) {
                                    mAddress = mAddress.replace(mCity + " ", "");
                                }
                                if (!TextUtils.isEmpty(sub_city)) {
                                    mAddress = mAddress.replace(sub_city + " ", "");
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(FeatureName)) {
                            if (!mAddress.contains(FeatureName)) {
                                mAddress += FeatureName + " ";
                                if (!TextUtils.isEmpty(mProvince)) {
                                    mAddress = mAddress.replace(mProvince + " ", "");
                                }
                                if (!TextUtils.isEmpty(sub_province)) {
                                    mAddress = mAddress.replace(sub_province + " ", "");
                                }

                            }
                        }


                        // The label is a view, so it is updated back on the main thread after the
                        // background lookup.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTv_show_location.setText(mAddress);
                                mTv_show_location.setVisibility(View.VISIBLE);
                            }
                        });
                        // Here lat and lng follow the map centre only after a non-empty geocode
                        // result or a failed lookup. On the AMap path they are set before the
                        // query is sent.
                        lat = mTarget.latitude;
                        lng = mTarget.longitude;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The lookup failed: the centre is kept without an address, and the user is
                    // told.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing mAddress keeps a previous address from being saved with the
                            // new coordinates.
                            mAddress = "";
                            lat = mTarget.latitude;
                            lng = mTarget.longitude;
                            ToastUtil.showToast(MapActivity.this, R.string.family_map_address_fail);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void saveAddressSuc() {
        // Other screens are notified before the result intent is built and the page closes.
        new FamilyActionBusiness().notifyAddressChanged(mContext);
        Intent intent = new Intent();
        intent.putExtra(LAT, lat);
        intent.putExtra(LNG, lng);
        // Country, province and city can be null after a Google lookup, so they are mapped to ""
        // here; mAddress is passed as it is.
        intent.putExtra(COUNTRY, mCountry == null ? "" : mCountry);
        intent.putExtra(PROVINCE, mProvince == null ? "" : mProvince);
        intent.putExtra(CITY, mCity == null ? "" : mCity);
        intent.putExtra(ADDRESS, mAddress);
        setResult(MAP_RESULT_OK, intent);
        ActivityUtils.back(this);
    }

    @Override
    public void saveAddressFail(String error, String errorCode) {
        // Shows the error text and keeps the page open, so the user can confirm again.
        ToastUtil.showToast(this, error);
    }

    @Override
    public void onCameraMove() {
        // Google counterpart of onCameraChange; onCameraIdle shows the label again once the new
        // address is ready.
        mTv_show_location.setVisibility(View.INVISIBLE);
    }
}
