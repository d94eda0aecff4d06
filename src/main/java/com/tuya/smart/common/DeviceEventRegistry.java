/*
 * Keeps one shared registrar that subscribes to several device event sources (the SDK event bus,
 * the MQTT channel obtained from the service locator, and the camera push listener) and passes
 * each event it receives on to SplashEventSender. The event-bus callbacks forward data-point
 * updates, device info updates and device list changes, and onResult handles camera push beans and
 * raw MQTT data beans. A volatile flag makes registerAll run only once until unregisterAll clears
 * it.
 */
package com.tuya.smart.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.camera.api.ITuyaHomeCamera;
import com.tuya.smart.android.camera.api.bean.CameraPushDataBean;
import com.tuya.smart.android.device.event.SplashEventSender;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.interior.event.DevUpdateEvent;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.ITuyaGetBeanCallback;

import unnamed.DevUpdateEventModel;

public class DeviceEventRegistry implements
    DeviceListEvent,
    DpUpdateEvent,
    DeviceMqttListener,
    DevUpdateEvent,
    ITuyaGetBeanCallback {

    /**
     * Looked up in registerAll; if the service locator has no MqttPlugin this stays null, and the
     * MQTT listener is then neither registered nor unregistered.
     */
    private static MqttPlugin mqttManager;

    private static volatile DeviceEventRegistry instance;

    private static ITuyaHomeCamera cameraInstance;

    /**
     * Double-checked locking; the volatile instance field lets other threads see a fully built
     * object once it is no longer null.
     */
    public static DeviceEventRegistry getInstance() {
        if (instance == null) {
            synchronized (DeviceEventRegistry.class) {
                if (instance == null) {
                    instance = new DeviceEventRegistry();
                }
            }
        }

        return instance;
    }

    private static String TAG = "RegisterCenter";
    /**
     * Set by registerAll and cleared by unregisterAll, so the registrar can register again after
     * it has been unregistered.
     */
    private volatile boolean registered = false;

    public void registerAll() {
        if (registered) {
            return;
        }
        registered = true;
        LogUtil.log(TAG, "registerAll");
        TuyaHomeSdk.getCameraInstance().registerCameraPushListener(this);
        TuyaSdk.getEventBus().register(this);
        mqttManager =  ServiceLocator.getService(MqttPlugin.class);
        if (mqttManager != null) {
            mqttManager.getMqttChannel().registerDeviceMqttListener(MqttDataReceivedBean.class, this);
        }
        cameraInstance = TuyaHomeSdk.getCameraInstance();
        if (cameraInstance != null) {
            cameraInstance.registerCameraPushListener(this);
        }

    }

    @Override
    public void onEventMainThread(DpUpdateEventModel event) {
        LogUtil.log(TAG, "MQ_203_DataReceivedBean");
        // Passes the device id, the changed data points and the LAN flag through unchanged.
        SplashEventSender.dpUpdate(event.getDevId(), event.getDps(), event.isLan());
    }

    /**
     * 接收设备信息更新事件
     */
    @Override
    public void onEventMainThread(DevUpdateEventModel event) {
        SplashEventSender.devUpdate(event.getType(), event.getDevId());
    }

    public void unregisterAll() {
        TuyaHomeSdk.getCameraInstance().unRegisterCameraPushListener(this);
        TuyaSdk.getEventBus().unregister(this);
        if (mqttManager != null) {
            mqttManager.getMqttChannel().unRegisterDeviceMqttListener(MqttDataReceivedBean.class, this);
        }
        registered = false;
    }

    @Override
    public void onResult(Object data) {
        // This object is the listener for both camera pushes and MQTT data beans, so onResult
        // tells them apart by type and ignores anything else.
        if (data instanceof CameraPushDataBean) {

            LogUtil.log(TAG, "CameraPushDataBean");
            Integer timestamp = ((CameraPushDataBean) data).getTimestamp();
            String etype = ((CameraPushDataBean) data).getEtype();
            String edata = ((CameraPushDataBean) data).getEdata();
            String topicId = ((CameraPushDataBean) data).getDevId();
            SplashEventSender.devPushNotify(topicId, timestamp, etype, edata);

        } else if (data instanceof MqttDataReceivedBean) {
            LogUtil.log(TAG, "MQ_203_DataReceivedBean");
            // The raw MQTT payload string is parsed with fastjson and written out again, so a
            // compact JSON string is sent on rather than the original text.
            JSONObject json = JSON.parseObject(((MqttDataReceivedBean) data).getData());
            SplashEventSender.sendDataRecieveEvent(json.toJSONString());
        }
    }

    @Override
    public void onEventMainThread(DeviceListChangedEventModel eventModel) {
        SplashEventSender.deviceListChangedCompatible(eventModel);
    }
}
