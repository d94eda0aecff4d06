package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.DevRelinkEventModel;

/**
 * Listener of {@link DevRelinkEventModel} on the event bus.
 */
public interface DeviceRelinkEvent {
    void onEvent(DevRelinkEventModel event);
}
