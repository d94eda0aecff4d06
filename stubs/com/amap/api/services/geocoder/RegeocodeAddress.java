package com.amap.api.services.geocoder;

import android.location.Address;

/**
 * Stand-in for AMap's reverse-geocoded address, read from an Android Address: province = admin
 * area, city = locality, district = sub-locality, township = thoroughfare, neighbourhood = premises.
 */
public class RegeocodeAddress {
    private final Address mAddress;

    RegeocodeAddress(Address address) {
        mAddress = address;
    }

    public String getProvince() {
        return mAddress.getAdminArea();
    }

    public String getCity() {
        return mAddress.getLocality();
    }

    public String getDistrict() {
        return mAddress.getSubLocality();
    }

    public String getTownship() {
        return mAddress.getThoroughfare();
    }

    public String getNeighborhood() {
        return mAddress.getPremises();
    }

    public String getFormatAddress() {
        return mAddress.getAddressLine(0);
    }
}
