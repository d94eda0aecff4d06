package com.google.android.gms.maps;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for Google's map fragment: an empty view (keeping the visibility its layout tag gives)
 * holding one GoogleMap, handed to getMapAsync callers later on the main looper.
 */
public class MapFragment extends Fragment {
    private final GoogleMap mMap = new GoogleMap();
    private int mVisibility = View.VISIBLE;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // android:visibility is stored as 0, 1, 2 for visible, invisible, gone
        mVisibility = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "visibility", 0) * View.INVISIBLE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new FrameLayout(inflater.getContext());
        view.setVisibility(mVisibility);
        return view;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }
}
