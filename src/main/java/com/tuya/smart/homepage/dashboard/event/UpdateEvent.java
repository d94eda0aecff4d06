/*
 * Lets a receiver handle a DashBoardUpdateEvent through onEventMainThread.
 */
package com.tuya.smart.homepage.dashboard.event;

import unnamed.DashBoardUpdateEvent;

public interface UpdateEvent {
    void onEventMainThread(DashBoardUpdateEvent event);
}
