package com.tuya.smart.panel.base.view;

/**
 * The "more" panel screen as its presenter sees it.
 */
public interface IPanelMoreView {
    void showLoading();

    void hideLoading();

    /** Shows the menu again with these names. */
    void updateNames(String devName, String lightName);

    void finishActivity();
}
