package com.tuyasmart.stencil.event.type;

import com.tuya.smart.common.BaseEventModel;

/**
 * A device (by id) was linked to the network again.
 */
public class DevRelinkEventModel extends BaseEventModel {
    private final String id;

    public DevRelinkEventModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
