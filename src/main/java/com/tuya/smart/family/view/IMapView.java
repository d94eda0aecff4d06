package com.tuya.smart.family.view;

/**
 * The map screen as its presenter sees it: told how saving the home's address ended.
 */
public interface IMapView {
    void saveAddressSuc();

    void saveAddressFail(String error, String errorCode);
}
