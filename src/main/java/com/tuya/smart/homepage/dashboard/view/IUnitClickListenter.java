/*
 * Receives a click on a row's unit area with a position, the clicked view and a type.
 */
package com.tuya.smart.homepage.dashboard.view;

import android.view.View;

public interface IUnitClickListenter {
    void onUnitClick(int position, View view, int type);
}
