package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.PageCloseEventModel;

/**
 * Listener of {@link PageCloseEventModel} on the event bus.
 */
public interface PageCloseEvent {
    void onEvent(PageCloseEventModel eventData);
}
