// Stand-in for Google Maps' SupportMapFragment: a support Fragment (usable from a layout <fragment> tag
// or from code) whose view is the stand-in map of GoogleMap (a list of markers, not a drawn map).
// getMapAsync calls back on the main looper once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> pending = new ArrayList<OnMapReadyCallback>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(inflater.getContext());
        }
        View view = map.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        deliverPending();
        return view;
    }

    /**
     * There is no main-thread check here. Google Maps throws IllegalStateException when this is
     * called off the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (map != null) {
            deliverPending();
        }
    }

    private void deliverPending() {
        final GoogleMap readyMap = map;
        Handler handler = new Handler(Looper.getMainLooper());
        for (final OnMapReadyCallback callback : pending) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapReady(readyMap);
                }
            });
        }
        pending.clear();
    }
}
