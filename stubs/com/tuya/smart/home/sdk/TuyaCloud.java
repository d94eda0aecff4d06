package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.tuya.smart.android.camera.api.bean.CameraPushDataBean;
import com.tuya.smart.common.DeviceListChangedEventModel;
import com.tuya.smart.common.DpUpdateEventModel;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.User;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGetBeanCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DevUpdateEventModel;

/**
 * Stand-in for the home cloud server: one in-memory state (homes, rooms, devices, groups, user,
 * dashboard rows, unit options, weather, third party controls) that every SDK object reads and
 * changes. Seeded from seed.json by TuyaSdk.init; tests seed it through the adders.
 */
public class TuyaCloud {
    public static final String UNKNOWN = "404";
    private static final TuyaCloud INSTANCE = new TuyaCloud();
    private static final String SEED = "seed.json";
    /** Units of one quantity, each with how many of it make one of the first. */
    private static final List<Map<String, Double>> UNITS = Arrays.asList(
            units("hPa", 1, "inHg", 0.02953, "mmHg", 0.750062),
            units("m/s", 1, "km/h", 3.6));

    /** Camera push listeners; they outlive reset, like the app's registrations. */
    final Set<ITuyaGetBeanCallback<CameraPushDataBean>> mCameraListeners = new LinkedHashSet<>();
    private final Map<Long, HomeBean> mHomes = new LinkedHashMap<>();
    private final Map<Long, RoomBean> mRooms = new LinkedHashMap<>();
    private final Map<String, DeviceBean> mDevices = new LinkedHashMap<>();
    private final Map<Long, GroupBean> mGroups = new LinkedHashMap<>();
    private final Map<Long, List<JSONObject>> mDashBoard = new LinkedHashMap<>();
    private final Map<String, JSONObject> mUnits = new LinkedHashMap<>();
    private final Map<String, String> mUnitChoice = new LinkedHashMap<>();
    private final Map<String, JSONObject> mWeather = new LinkedHashMap<>();
    private final List<JSONObject> mThirdControls = new ArrayList<>();
    private final Map<String, JSONObject> mFirmware = new LinkedHashMap<>();
    private final Set<String> mPushTokens = new LinkedHashSet<>();
    private final Set<String> mActivatorTokens = new LinkedHashSet<>();
    private User mUser = new User();

    /** An answer with an error code and message. */
    public static class CloudException extends RuntimeException {
        private final String mCode;

        public CloudException(String code, String message) {
            super(message);
            mCode = code;
        }

        public String getCode() {
            return mCode;
        }
    }

    public static TuyaCloud get() {
        return INSTANCE;
    }

    /** Runs the work on the main looper, as a network answer arrives. */
    public static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    /** Runs op on the main looper and answers success, or the error it raised. */
    public static void answer(IResultCallback callback, Runnable op) {
        post(() -> {
            try {
                op.run();
            } catch (CloudException e) {
                callback.onError(e.getCode(), e.getMessage());
                return;
            }
            callback.onSuccess();
        });
    }

    public synchronized void reset() {
        mHomes.clear();
        mRooms.clear();
        mDevices.clear();
        mGroups.clear();
        mDashBoard.clear();
        mUnits.clear();
        mUnitChoice.clear();
        mWeather.clear();
        mThirdControls.clear();
        mFirmware.clear();
        mPushTokens.clear();
        mActivatorTokens.clear();
        mUser = new User();
    }

    /** Loads seed.json from the classpath, or from stubs/ under the working directory. */
    public void loadSeed() {
        InputStream in = TuyaCloud.class.getResourceAsStream(SEED);
        try {
            if (in == null) {
                in = new FileInputStream(new File("stubs/com/tuya/smart/home/sdk/" + SEED));
            }
            load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("cloud seed missing", e);
        }
    }

    /** Adds the state of a seed file: user, homes, rooms, devices, groups, dashboard, units, weather, controls. */
    public synchronized void load(InputStream json) throws IOException {
        JSONObject s = JSON.parseObject(json, JSONObject.class, Feature.OrderedField);
        JSONObject u = s.getJSONObject("user");
        setUser(u.getString("phoneCode"), u.getIntValue("tempUnit"));
        for (JSONObject o : list(s, "homes")) {
            addHome(o.toJavaObject(HomeBean.class));
        }
        for (JSONObject o : list(s, "rooms")) {
            addRoom(o.getLongValue("homeId"), o.toJavaObject(RoomBean.class));
        }
        for (JSONObject o : list(s, "devices")) {
            addDevice(o.getLongValue("homeId"), o.getLongValue("roomId"), o.toJavaObject(DeviceBean.class));
        }
        for (JSONObject o : list(s, "groups")) {
            addGroup(o.getLongValue("homeId"), o.getLongValue("roomId"), o.toJavaObject(GroupBean.class));
        }
        for (JSONObject o : list(s, "dashboard")) {
            addDashBoardRow(o.getLongValue("homeId"), o);
        }
        for (JSONObject o : list(s, "units")) {
            putUnitOptions(o.getString("fieldName"), o.getString("title"), o.getObject("map", LinkedHashMap.class));
        }
        for (JSONObject o : list(s, "weather")) {
            putWeather(o.getDoubleValue("lon"), o.getDoubleValue("lat"), o);
        }
        mThirdControls.addAll(list(s, "thirdControls"));
        for (JSONObject o : list(s, "firmware")) {
            putFirmware(o.getString("devId"), o.getString("current"), o.getString("latest"));
        }
    }

    private static Map<String, Double> units(Object... nameAndFactor) {
        Map<String, Double> units = new LinkedHashMap<>();
        for (int i = 0; i < nameAndFactor.length; i += 2) {
            units.put((String) nameAndFactor[i], ((Number) nameAndFactor[i + 1]).doubleValue());
        }
        return units;
    }

    private static List<JSONObject> list(JSONObject s, String key) {
        return s.containsKey(key) ? s.getJSONArray(key).toJavaList(JSONObject.class) : new ArrayList<>();
    }

    // ---- adders ----

    public synchronized HomeBean addHome(HomeBean home) {
        mHomes.put(home.getHomeId(), home);
        mDashBoard.put(home.getHomeId(), new ArrayList<>());
        return home;
    }

    public synchronized RoomBean addRoom(long homeId, RoomBean room) {
        home(homeId).getRooms().add(room);
        mRooms.put(room.getRoomId(), room);
        return room;
    }

    /** Adds a device to a home and, unless roomId is 0, to one of its rooms. */
    public synchronized DeviceBean addDevice(long homeId, long roomId, DeviceBean device) {
        HomeBean home = home(homeId);
        if (roomId != 0) {
            room(roomId).getDeviceList().add(device);
        }
        home.getDeviceList().add(device);
        mDevices.put(device.getDevId(), device);
        return device;
    }

    /** Adds a group to a home and, unless roomId is 0, to one of its rooms. */
    public synchronized GroupBean addGroup(long homeId, long roomId, GroupBean group) {
        HomeBean home = home(homeId);
        if (roomId != 0) {
            room(roomId).getGroupList().add(group);
        }
        home.getGroupList().add(group);
        mGroups.put(group.getId(), group);
        return group;
    }

    /** Appends a dashboard row (id, name, roomName, fieldName, value, unit, icon, show) of a home. */
    public synchronized void addDashBoardRow(long homeId, JSONObject row) {
        home(homeId);
        mDashBoard.get(homeId).add(row);
    }

    /** The unit choices of a dashboard field: label to value, in the order shown. */
    public synchronized void putUnitOptions(String fieldName, String title, Map<String, String> options) {
        JSONObject unit = new JSONObject(true);
        unit.put("title", title);
        unit.put("map", new LinkedHashMap<>(options));
        mUnits.put(fieldName, unit);
    }

    /** The weather (city, condition, temp in Celsius, inIconUrl) at a location. */
    public synchronized void putWeather(double lon, double lat, JSONObject weather) {
        mWeather.put(lon + "," + lat, weather);
    }

    /** A third party control (id, name, icon, url, attributeSign). */
    public synchronized void addThirdControl(JSONObject control) {
        mThirdControls.add(control);
    }

    /** A device's firmware: the version it runs and the latest one out. */
    public synchronized void putFirmware(String devId, String current, String latest) {
        JSONObject firmware = new JSONObject(true);
        firmware.put("current", current);
        firmware.put("latest", latest);
        mFirmware.put(devId, firmware);
    }

    /** The signed-in user; tempUnit 1 Celsius, 2 Fahrenheit. */
    public synchronized void setUser(String phoneCode, int tempUnit) {
        mUser.setPhoneCode(phoneCode);
        mUser.setTempUnit(tempUnit);
    }

    public synchronized void putPushToken(String token) {
        mPushTokens.add(token);
    }

    public synchronized void removePushToken(String token) {
        mPushTokens.remove(token);
    }

    public synchronized Set<String> getPushTokens() {
        return new LinkedHashSet<>(mPushTokens);
    }

    /** A camera push, handed to every registered listener on the main looper. */
    public void pushCamera(CameraPushDataBean data) {
        post(() -> {
            for (ITuyaGetBeanCallback<CameraPushDataBean> l : new ArrayList<>(mCameraListeners)) {
                l.onResult(data);
            }
        });
    }

    // ---- reads ----

    public synchronized User getUser() {
        return mUser;
    }

    public synchronized List<HomeBean> getHomes() {
        return new ArrayList<>(mHomes.values());
    }

    public synchronized HomeBean findHome(long homeId) {
        return mHomes.get(homeId);
    }

    public synchronized DeviceBean findDevice(String devId) {
        return mDevices.get(devId);
    }

    public synchronized GroupBean findGroup(long groupId) {
        return mGroups.get(groupId);
    }

    /** The room holding the device or group (a String device id or a Long group id), or null. */
    public synchronized RoomBean findRoomOf(Object id) {
        for (RoomBean room : mRooms.values()) {
            if (room.getDeviceList().contains(mDevices.get(id)) || room.getGroupList().contains(mGroups.get(id))) {
                return room;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> getDashBoardRows(long homeId) {
        home(homeId);
        return new ArrayList<>(mDashBoard.get(homeId));
    }

    public synchronized HomeBean home(long homeId) {
        return known(mHomes.get(homeId), "home " + homeId);
    }

    public synchronized RoomBean room(long roomId) {
        return known(mRooms.get(roomId), "room " + roomId);
    }

    public synchronized DeviceBean device(String devId) {
        return known(mDevices.get(devId), "device " + devId);
    }

    public synchronized GroupBean group(long groupId) {
        return known(mGroups.get(groupId), "group " + groupId);
    }

    private static <T> T known(T value, String what) {
        if (value == null) {
            throw new CloudException(UNKNOWN, "unknown " + what);
        }
        return value;
    }

    // ---- changes ----

    public synchronized void renameDevice(String devId, String name) {
        device(devId).setName(name);
        TuyaSdk.getEventBus().post(new DevUpdateEventModel("rename", devId));
    }

    /** Unbinds a device: it leaves its home, room and groups. */
    public synchronized void removeDevice(String devId) {
        DeviceBean device = device(devId);
        mDevices.remove(devId);
        for (HomeBean home : mHomes.values()) {
            home.getDeviceList().remove(device);
        }
        for (RoomBean room : mRooms.values()) {
            room.getDeviceList().remove(device);
        }
        for (GroupBean group : mGroups.values()) {
            group.getDevIds().remove(devId);
        }
        TuyaSdk.getEventBus().post(new DeviceListChangedEventModel());
    }

    /** Drops a device shared with the user; an own device is refused. */
    public synchronized void removeReceivedShare(String devId) {
        if (!device(devId).isShared()) {
            throw new CloudException("403", "device " + devId + " is not shared");
        }
        removeDevice(devId);
    }

    /** The device takes the dps of the JSON object; the change is posted on the bus. */
    public synchronized void publishDps(String devId, String dps) {
        DeviceBean device = device(devId);
        JSONObject values;
        try {
            values = JSON.parseObject(dps);
        } catch (RuntimeException e) {
            throw new CloudException("400", "bad dps " + dps);
        }
        device.getDps().putAll(values);
        TuyaSdk.getEventBus().post(new DpUpdateEventModel(devId, dps, false));
    }

    public synchronized void publishGroupDps(long groupId, String dps) {
        for (String devId : new ArrayList<>(group(groupId).getDevIds())) {
            publishDps(devId, dps);
        }
    }

    public synchronized void renameGroup(long groupId, String name) {
        group(groupId).setName(name);
    }

    /** Deletes a group from its home and room. */
    public synchronized void removeGroup(long groupId) {
        GroupBean group = group(groupId);
        mGroups.remove(groupId);
        for (HomeBean home : mHomes.values()) {
            home.getGroupList().remove(group);
        }
        for (RoomBean room : mRooms.values()) {
            room.getGroupList().remove(group);
        }
        TuyaSdk.getEventBus().post(new DeviceListChangedEventModel());
    }

    /** A new group of the home's devices, in the room of the first of them that is in one. */
    public synchronized GroupBean createGroup(long homeId, String productId, String name, List<String> devIds) {
        home(homeId);
        long roomId = 0;
        for (String devId : devIds) {
            device(devId);
            if (roomId == 0 && findRoomOf(devId) != null) {
                roomId = findRoomOf(devId).getRoomId();
            }
        }
        GroupBean group = new GroupBean();
        group.setId(mGroups.isEmpty() ? 1 : Collections.max(mGroups.keySet()) + 1);
        group.setName(name);
        group.setProductId(productId);
        group.setDevIds(devIds);
        addGroup(homeId, roomId, group);
        TuyaSdk.getEventBus().post(new DeviceListChangedEventModel());
        return group;
    }

    public synchronized void updateGroupDevices(long groupId, List<String> devIds) {
        GroupBean group = group(groupId);
        for (String devId : devIds) {
            device(devId);
        }
        group.setDevIds(devIds);
        TuyaSdk.getEventBus().post(new DeviceListChangedEventModel());
    }

    /** Puts a device (String id) or group (Long id) into a room, or out of it when add is false. */
    @SuppressWarnings("unchecked")
    public synchronized void moveToRoom(long roomId, Object id, boolean add) {
        RoomBean target = room(roomId);
        boolean isDevice = id instanceof String;
        Object item = isDevice ? device((String) id) : group((Long) id);
        for (RoomBean room : mRooms.values()) {
            if (add || room == target) {
                (isDevice ? room.getDeviceList() : room.getGroupList()).remove(item);
            }
        }
        if (add) {
            ((Collection<Object>) (Collection<?>) (isDevice ? target.getDeviceList() : target.getGroupList())).add(item);
        }
        TuyaSdk.getEventBus().post(new DeviceListChangedEventModel());
    }

    public synchronized void updateHome(long homeId, String name, double lon, double lat, String geoName) {
        HomeBean home = home(homeId);
        home.setName(name);
        home.setLon(lon);
        home.setLat(lat);
        home.setGeoName(geoName);
    }

    public synchronized void setTempUnit(int tempUnit) {
        mUser.setTempUnit(tempUnit);
    }

    /** A paired device joins the home (no room); a device already bound stays as it is. */
    public synchronized DeviceBean bindDevice(long homeId, String devId, String name, String kind) {
        DeviceBean device = mDevices.get(devId);
        if (device == null) {
            device = new DeviceBean();
            device.setDevId(devId);
            device.setName(name);
            device.setKind(kind);
            addDevice(homeId, 0, device);
            TuyaSdk.getEventBus().post(new DeviceListChangedEventModel());
        }
        return device;
    }

    /** A new pairing token of a home. */
    public synchronized String newActivatorToken(long homeId) {
        String token = homeId + "-" + (mActivatorTokens.size() + 1);
        home(homeId);
        mActivatorTokens.add(token);
        return token;
    }

    // ---- requests of Business ----

    /** Answers a Business request from the state; the answer is turned into JSON text. */
    public synchronized Object request(String api, JSONObject p) {
        switch (api) {
            case "dashboard.list":
                return dashBoard(p.getLongValue("ownerId"), p.getIntValue("limit"), p);
            case "dashboard.sort":
                sortDashBoard(p.getLongValue("homeId"), JSON.parseArray(p.getString("ids"), String.class));
                return true;
            case "dashboard.unit":
                return known(mUnits.get(p.getString("fieldName")), "unit field " + p.getString("fieldName"));
            case "weather":
                return known(mWeather.get(p.getDoubleValue("lon") + "," + p.getDoubleValue("lat")), "location");
            case "firmware.info":
                return known(mFirmware.get(p.getString("devId")), "firmware of " + p.getString("devId"));
            case "thirdcontrol.list":
                return mThirdControls;
            case "thirdcontrol.rename":
                device(p.getString("devId")).setLightName(p.getString("name"));
                return p.getString("name");
            case "group.remove":
                removeGroup(p.getLongValue("groupId"));
                return true;
            case "home.update":
                updateHome(p.getLongValue("homeId"), p.getString("name"), p.getDoubleValue("lon"),
                        p.getDoubleValue("lat"), p.getString("geoName"));
                return true;
            default:
                throw new CloudException("400", "unknown api " + api);
        }
    }

    /**
     * The home's rows in their order (the first limit ones, 0 for all). Params ending in "Unit"
     * choose units: tempUnit 2 gives temp in Fahrenheit, others are kept per field and converted.
     */
    private List<JSONObject> dashBoard(long homeId, int limit, JSONObject p) {
        home(homeId);
        int tempUnit = p.containsKey("tempUnit") ? p.getIntValue("tempUnit") : mUser.getTempUnit();
        for (String key : p.keySet()) {
            if (key.endsWith("Unit")) {
                mUnitChoice.put(key, p.getString(key));
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : mDashBoard.get(homeId)) {
            JSONObject r = new JSONObject(new LinkedHashMap<>(row));
            String unitKey = r.getString("fieldName") + "Unit";
            if ("tempUnit".equals(unitKey)) {
                boolean f = tempUnit == 2;
                r.put("value", f ? String.valueOf(Math.round(r.getDoubleValue("value") * 9 / 5 + 32)) : r.getString("value"));
                r.put("unit", f ? "°F" : "°C");
            } else if (mUnitChoice.containsKey(unitKey)) {
                convert(r, mUnitChoice.get(unitKey));
            }
            rows.add(r);
        }
        return limit > 0 && limit < rows.size() ? rows.subList(0, limit) : rows;
    }

    /**
     * Gives the row the label of the chosen unit option and, when the row's unit and the chosen
     * one (known by label, else by value) measure the same thing, its value in that unit, rounded
     * to a tenth.
     */
    @SuppressWarnings("unchecked")
    private void convert(JSONObject row, String choice) {
        String label = choice;
        JSONObject unit = mUnits.get(row.getString("fieldName"));
        if (unit != null) {
            for (Map.Entry<String, String> option : ((Map<String, String>) unit.get("map")).entrySet()) {
                if (choice.equals(option.getValue())) {
                    label = option.getKey();
                }
            }
        }
        for (Map<String, Double> units : UNITS) {
            Double from = units.get(row.getString("unit"));
            Double to = units.containsKey(label) ? units.get(label) : units.get(choice);
            if (from != null && to != null) {
                BigDecimal value = BigDecimal.valueOf(row.getDoubleValue("value") / from * to);
                row.put("value", value.setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            }
        }
        row.put("unit", label);
    }

    /** Puts the rows named in ids, in that order, into the places they held; the rest stay. */
    private void sortDashBoard(long homeId, List<String> ids) {
        home(homeId);
        List<JSONObject> rows = mDashBoard.get(homeId);
        List<JSONObject> sorted = new ArrayList<>();
        for (String id : ids) {
            for (JSONObject row : rows) {
                if (id.equals(row.getString("id"))) {
                    sorted.add(row);
                }
            }
        }
        int next = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (sorted.contains(rows.get(i))) {
                rows.set(i, sorted.get(next++));
            }
        }
    }
}
