/*
 * Keeps one shared instance that passes the device's current push token to the cloud client when
 * registering and when unregistering.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;
import com.tuya.smart.home.sdk.TuyaCloud;

/**
 * Registers this device's push token with the cloud, or removes it.
 */
public class FcmPushManager {
    private static final FcmPushManager INSTANCE = new FcmPushManager();

    public static FcmPushManager getInstance() {
        return INSTANCE;
    }

    public void register() {
        // The token is read at call time; this class keeps no copy of it.
        TuyaCloud.get().putPushToken(FirebaseInstanceId.getInstance().getToken());
    }

    public void unregister() {
        TuyaCloud.get().removePushToken(FirebaseInstanceId.getInstance().getToken());
    }
}
