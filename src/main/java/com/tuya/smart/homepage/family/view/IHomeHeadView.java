package com.tuya.smart.homepage.family.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The header of the home page: its view, its data for a home, and its release.
 */
public interface IHomeHeadView {
    View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    void loadData(long homeId);

    void destroy();
}
