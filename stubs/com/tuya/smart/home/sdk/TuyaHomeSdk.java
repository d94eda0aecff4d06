/*
 * Builds handles whose calls read or change the shared TuyaCloud object, which is fetched again on
 * each use. Calls that take a callback run through TuyaCloud.answer or TuyaCloud.post, and cloud
 * failures reach the callback as the CloudException's code and message.
 */
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.camera.api.ITuyaHomeCamera;
import com.tuya.smart.android.camera.api.bean.CameraPushDataBean;
import com.tuya.smart.home.sdk.api.ITuyaDeviceActivator;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceShare;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.api.ITuyaUser;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.User;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGetBeanCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the home SDK's factory: every handle it gives out reads and changes TuyaCloud. */
public class TuyaHomeSdk {
    private static TuyaCloud cloud() {
        return TuyaCloud.get();
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return new ITuyaHomeDataManager() {
            public DeviceBean getDeviceBean(String devId) { return cloud().findDevice(devId); }
            public GroupBean getGroupBean(long groupId) { return cloud().findGroup(groupId); }
            public HomeBean getHomeBean(long homeId) { return cloud().findHome(homeId); }
            public List<HomeBean> getHomeList() { return cloud().getHomes(); }
            public RoomBean getDeviceRoomBean(String devId) { return cloud().findRoomOf(devId); }
            public RoomBean getGroupRoomBean(long groupId) { return cloud().findRoomOf(groupId); }

            public List<DeviceBean> getHomeDeviceList(long homeId) {
                HomeBean home = cloud().findHome(homeId);
                // An unknown home gives an empty list, and a known one gives a copy, so callers'
                // edits leave the home unchanged.
                return home == null ? new ArrayList<>() : new ArrayList<>(home.getDeviceList());
            }

            public List<GroupBean> getHomeGroupList(long homeId) {
                HomeBean home = cloud().findHome(homeId);
                return home == null ? new ArrayList<>() : new ArrayList<>(home.getGroupList());
            }

            public List<DeviceBean> getGroupDeviceList(long groupId) {
                List<DeviceBean> list = new ArrayList<>();
                GroupBean group = cloud().findGroup(groupId);
                // An unknown group gives an empty list, and ids of devices the cloud no longer
                // holds are skipped.
                for (String devId : group == null ? new ArrayList<String>() : group.getDevIds()) {
                    if (cloud().findDevice(devId) != null) {
                        list.add(cloud().findDevice(devId));
                    }
                }
                return list;
            }
        };
    }

    public static ITuyaDevice newDeviceInstance(final String devId) {
        return new ITuyaDevice() {
            public void renameDevice(String name, IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().renameDevice(devId, name));
            }

            public void removeDevice(IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().removeDevice(devId));
            }

            /** A reset device leaves the account, as an unbind does. */
            public void resetFactory(IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().removeDevice(devId));
            }

            public void publishDps(String dps, IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().publishDps(devId, dps));
            }

            public void onDestroy() {
            }
        };
    }

    public static ITuyaGroup newGroupInstance(final long groupId) {
        return new ITuyaGroup() {
            public void renameGroup(String name, IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().renameGroup(groupId, name));
            }

            public void dismissGroup(IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().removeGroup(groupId));
            }

            public void publishDps(String dps, IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().publishGroupDps(groupId, dps));
            }

            public void updateDeviceList(List<String> devIds, IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().updateGroupDevices(groupId, devIds));
            }

            public void onDestroy() {
            }
        };
    }

    public static ITuyaRoom newRoomInstance(final long roomId) {
        return new ITuyaRoom() {
            public void addDevice(String devId, IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().moveToRoom(roomId, devId, true));
            }

            public void removeDevice(String devId, IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().moveToRoom(roomId, devId, false));
            }

            public void addGroup(long groupId, IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().moveToRoom(roomId, groupId, true));
            }

            public void removeGroup(long groupId, IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().moveToRoom(roomId, groupId, false));
            }
        };
    }

    public static ITuyaHome newHomeInstance(final long homeId) {
        return new ITuyaHome() {
            public HomeBean getHomeBean() {
                return cloud().findHome(homeId);
            }

            public void getHomeDetail(ITuyaHomeResultCallback cb) {
                TuyaCloud.post(() -> {
                    try {
                        cb.onSuccess(cloud().home(homeId));
                    } catch (TuyaCloud.CloudException e) {
                        cb.onError(e.getCode(), e.getMessage());
                    }
                });
            }

            public void queryRoomList(ITuyaGetRoomListCallback cb) {
                TuyaCloud.post(() -> {
                    try {
                        cb.onSuccess(new ArrayList<>(cloud().home(homeId).getRooms()));
                    } catch (TuyaCloud.CloudException e) {
                        cb.onError(e.getCode(), e.getMessage());
                    }
                });
            }

            public void updateHome(String name, double lon, double lat, String geoName, IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().updateHome(homeId, name, lon, lat, geoName));
            }

            public void createGroup(String productId, String name, List<String> devIds, IResultCallback cb) {
                TuyaCloud.answer(cb, () -> cloud().createGroup(homeId, productId, name, devIds));
            }
        };
    }

    public static ITuyaHomeDeviceShare getDeviceShareInstance() {
        return (devId, cb) -> TuyaCloud.answer(cb, () -> cloud().removeReceivedShare(devId));
    }

    public static ITuyaUser getUserInstance() {
        return new ITuyaUser() {
            public User getUser() {
                return cloud().getUser();
            }

            public void setTempUnit(TempUnitEnum unit, IResultCallback cb) {
                // Fahrenheit is stored as 2, and any other unit is stored as 1.
                TuyaCloud.answer(cb, () -> cloud().setTempUnit(unit == TempUnitEnum.Fahrenheit ? 2 : 1));
            }
        };
    }

    public static ITuyaDeviceActivator getActivatorInstance() {
        // A CloudException, such as an unknown home, reaches the callback as a null token rather
        // than as an error.
        return (homeId, cb) -> TuyaCloud.post(() -> {
            String token;
            try {
                token = cloud().newActivatorToken(homeId);
            } catch (TuyaCloud.CloudException e) {
                token = null;
            }
            cb.onResult(token);
        });
    }

    public static ITuyaHomeCamera getCameraInstance() {
        return new ITuyaHomeCamera() {
            public void registerCameraPushListener(ITuyaGetBeanCallback<CameraPushDataBean> l) {
                synchronized (cloud()) {
                    cloud().mCameraListeners.add(l);
                }
            }

            public void unRegisterCameraPushListener(ITuyaGetBeanCallback<CameraPushDataBean> l) {
                synchronized (cloud()) {
                    cloud().mCameraListeners.remove(l);
                }
            }
        };
    }
}
