package unnamed;

import com.tuya.smart.common.BaseEventModel;

/**
 * Posted by the SDK when a device's info changes: the kind of change and the device.
 */
public class DevUpdateEventModel extends BaseEventModel {
    private final String type;
    private final String devId;

    public DevUpdateEventModel(String type, String devId) {
        this.type = type;
        this.devId = devId;
    }

    public String getType() {
        return type;
    }

    public String getDevId() {
        return devId;
    }
}
