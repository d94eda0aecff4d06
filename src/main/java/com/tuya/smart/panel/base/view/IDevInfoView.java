package com.tuya.smart.panel.base.view;

import java.util.ArrayList;

/**
 * The device info screen: shows the rows loaded.
 */
public interface IDevInfoView {
    void updateData(ArrayList rows);
}
