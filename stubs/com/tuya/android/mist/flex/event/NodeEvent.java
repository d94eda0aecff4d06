/** Stand-in for a Mist node event: the event name and the view it came from. */
package com.tuya.android.mist.flex.event;

import android.view.View;

public class NodeEvent {
    public final String type;
    public final View view;

    public NodeEvent(String type, View view) {
        this.type = type;
        this.view = view;
    }
}
