/*
 * Builds the title view for a dialog, taking no arguments.
 */
package com.tuya.smart.homepage.diloag;

import android.view.View;

public interface ITitleManager {
    View createTitleView();
}
