/** Stand-in for the UI kit's scroll manager: tells a pager whether it may page now. */
package com.tuya.smart.uispecs.component;

public interface IScrollManager {
    boolean isScrollEnabled();
}
