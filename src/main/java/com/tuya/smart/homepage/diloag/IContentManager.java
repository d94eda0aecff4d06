/*
 * Builds the body view placed in a dialog, given that dialog.
 */
package com.tuya.smart.homepage.diloag;

import android.app.Dialog;
import android.view.View;

public interface IContentManager {
     View createContentView(Dialog dialog);
}
