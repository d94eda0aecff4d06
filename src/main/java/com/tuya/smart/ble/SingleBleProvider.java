/*
 * Router provider for single-point Bluetooth LE devices, keyed by the name SingleBleProvider. Its
 * synchronous actions either query online status and data points through BleDeviceRegistry or turn
 * raw scan records into a JSON description. Its other actions create firmware upgrade or device
 * objects, stop scanning, add link devices, start configuration or request RSSI. A scan match
 * produces JSON whose configAction is action_config, and invokeAction answers that action by
 * reading the id, so the two form the path from scan to configuration. Setup runs on the
 * main-thread application-create event.
 */
package com.tuya.smart.ble;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.ble.bean.BLEScanDevBean;
import com.tuya.smart.ble.manager.BLEScanner;
import com.tuya.smart.router.ActionBusiness;
import com.tuya.smart.router.ActionParams;
import com.tuya.smart.router.ActionResponse;
import com.tuya.smart.router.EventParams;
import com.tuya.smart.router.Provider;

import unnamed.BleConfigActionBusiness;
import unnamed.BleDeviceRegistry;
import unnamed.BleFirmwareUpgrade;
import unnamed.BleTuyaDevice;

/**
 * 单点蓝牙的 扫描统一插件化提供。
 */
public class SingleBleProvider extends Provider {

    /**
     * Returns the same TAG that generateScanDevData writes as providerName.
     */
    public String getKey() {
        return TAG;
    }

    @Override
    public ActionResponse invokeActionWithResult(ActionParams actionParams) {
        ActionResponse response = null;
        // Switching on a String throws NullPointerException if the action name is null.
        // String.valueOf turns a missing devId into the text "null" instead of failing.
        switch (actionParams.getActionName()) {
            case ACTION_QUERY_ONINE_STATUS:
                String query_devId = String.valueOf(actionParams.getActionData("devId"));
                int result = BleDeviceRegistry.getInstance().getOnlineStatus(query_devId);
                response = ActionResponse.success(result,actionParams);
                break;
            case ACTION_GET_DEVICE_ALL_DPS:
                String getAllDps_devId = String.valueOf(actionParams.getActionData("devId"));
                String dpsResult = BleDeviceRegistry.getInstance().getAllDps(getAllDps_devId);
                response = ActionResponse.success(dpsResult,actionParams);
                break;
            case ACTION_SCAN_FILTER:
                response = scanDataFilter(actionParams);
                break;
            default:
                break;
        }
        // Unknown actions, and scan records that do not parse, leave response null and fall back
        // to the parent implementation.
        if (response == null) {
            response = super.invokeActionWithResult(actionParams);
        }
        return response;
    }


    /**
     * 统一处理扫描信息
     */
    private ActionResponse scanDataFilter(ActionParams params) {
        ActionResponse response = null;
        // Extras are cast directly, so values of another type throw ClassCastException, and
        // missing ones are null.
        byte[] scanData = (byte[]) params.getActionData(KEY_SCAN_DATA);
        String scanName = (String) params.getActionData(KEY_SCAN_DEV_NAME);
        String scanAddress = (String) params.getActionData(KEY_SCAN_ADDRESS);
        // A null bean means the record did not parse as a single-point device. The third argument
        // is always 0 here.
        BLEScanDevBean bleScanDevBean = BLEScanner.getInstance().parseScanDevice(scanName, scanAddress, 0, scanData);
        if (bleScanDevBean != null) {
            L.d(TAG, "发现单点设备 :" + bleScanDevBean.address);
            response = ActionResponse.success(generateScanDevData(bleScanDevBean.getScanDataBean().getDevUuIdString(), scanName), params);

        }
        return response;
    }


    /**
     * 生成对应的扫描数据
     */
    public static String generateScanDevData(String devId, String devName) {
        // For devId "abc" and name "Lock", the result holds id abc, name Lock, providerName
        // SingleBleProvider, configAction action_config and configType config_type_single.
        JSONObject object = new JSONObject();
        object.put("id", devId);
        object.put("name", devName);
        object.put("providerName", TAG);
        object.put("configAction", ACTION_CONFIG);
        object.put("configType", CONFIG_TYPE_SINGLE);
        return object.toJSONString();
    }


    public static final String CONFIG_TYPE_SINGLE = "config_type_single";
    public static final String KEY_CONFIG_ACTION = "configAction";
    public static final String KEY_CONFIG_TYPE = "configType";

    public static final String ACTION_SCAN_FILTER = "action_scan_filter";
    public static final String ACTION_CONFIG = "action_config";


    @Override
    public Object getInstance(ActionParams actionParams) {
        Object object = null;
        // Upgrade and device objects are created new on each call; any other name is left to the
        // parent to decide what to return.
        switch (actionParams.getActionName()) {
            case ACTION_SINGLE_BLE_FIRMWARE_UPGRADE:
                String fw_devId = String.valueOf(actionParams.getActionData("devId"));
                object = new BleFirmwareUpgrade(actionParams.getActionContext(), fw_devId);
                break;
            case ACTION_GENERATE_BLE_TUYADEVICE:
                String generate_devId = String.valueOf(actionParams.getActionData("devId"));
                object = new BleTuyaDevice(generate_devId);
                break;
            default:
                object = super.getInstance(actionParams);
                break;
        }
        return object;
    }


    private static final String TAG = "SingleBleProvider";
    private static final String KEY_SCAN_DATA = "key_scan_data";
    private static final String KEY_SCAN_DEV_NAME = "key_scan_dev_name";
    private static final String KEY_SCAN_ADDRESS = "key_scan_address";


    private static final String ACTION_GENERATE_BLE_TUYADEVICE = "action_generate_ble_tuyadevice";
    private static final String ACTION_GET_DEVICE_ALL_DPS = "action_get_device_all_dps";
    private static final String ACTION_QUERY_ONINE_STATUS = "action_query_onine_status";
    private static final String ACTION_SINGLE_BLE_FIRMWARE_UPGRADE = "action_single_ble_firmware_upgrade";
    private static final String ACTION_NONE_FOR_SCAN = "action_none_for_scan";
    private static final String ACTION_ADD_LINK_DEVICES = "action_add_link_devices";
    private static final String ACTION_REQUEST_RSSI = "action_ble_rssi";

    //离线状态
    public final static int LINK_STATUS_OFFLINE = 10;
    //正在连接
    public final static int LINK_STATUS_LINKING = 11;
    //正常在线
    public final static int LINK_STATUS_ONLINE = 12;

    @Override
    public void invokeEvent(EventParams eventParams) {
        // The parent handles every event before this provider does; only the application-create
        // event triggers init.
        super.invokeEvent(eventParams);
        switch (eventParams.getEventName()) {
            case "event_application_on_create_in_main_thread":
                init();
                break;
            default:
                break;
        }
    }

    private void init() {
        // Runs once for each create event received, each time with a new BleConfigActionBusiness.
        BleConfigActionBusiness business = new BleConfigActionBusiness();
        business.registerBleProvider();
    }

    public void invokeActionWithResult(ActionParams actionParams, ActionBusiness.ActionResponseListener actionResponseListener) {
        // Only the RSSI action is handled, so for any other name the listener is never called;
        // equals throws if the name is null.
        if (actionParams.getActionName().equals(ACTION_REQUEST_RSSI)) {
            BleDeviceRegistry.getInstance().requestRssi(actionParams, actionResponseListener);
        }
    }

    public void invokeAction(ActionParams actionParams) {
        // There is no default branch, so unknown actions are ignored without any report.
        switch (actionParams.getActionName()) {
            case ACTION_NONE_FOR_SCAN:
                BleDeviceRegistry.getInstance().stopScan();
                break;
            case ACTION_ADD_LINK_DEVICES:
                String devicesIdJSON = String.valueOf(actionParams.getActionData("devicesIdJSON"));
                BleDeviceRegistry.getInstance().addLinkDevices(devicesIdJSON);
                break;
            case ACTION_CONFIG:
                // Reads the id key that generateScanDevData wrote. The value is cast rather than
                // converted, so a null id reaches startConfig as null.
                String devUUId = (String) actionParams.getActionData("id");
                BleDeviceRegistry.getInstance().startConfig(devUUId);
                break;
        }
    }
}
