/*
 * Builds a dialog's footer view and is given the content manager it works with.
 */
package com.tuya.smart.homepage.diloag;

import android.app.Dialog;
import android.view.View;

public interface IFooterManager {
    View createFooterView(Dialog dialog);

    void setContentManager(IContentManager contentManager);
}
