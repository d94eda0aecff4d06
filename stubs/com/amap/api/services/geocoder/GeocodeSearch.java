package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for AMap's geocoding service: a reverse geocode asks Android's Geocoder later on the
 * main looper and answers with code 1000; a lookup that finds nothing gets no answer, and one
 * the Geocoder could not make answers with a failure code and no result.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private final Context mContext;
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> found = new Geocoder(mContext).getFromLocation(
                            query.mPoint.getLatitude(), query.mPoint.getLongitude(), 1);
                    if (found != null && !found.isEmpty() && mListener != null) {
                        mListener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(found.get(0))), 1000);
                    }
                } catch (IOException e) {
                    if (mListener != null) {
                        mListener.onRegeocodeSearched(null, 1804);
                    }
                }
            }
        });
    }

    /** Told the answers of geocode searches. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
