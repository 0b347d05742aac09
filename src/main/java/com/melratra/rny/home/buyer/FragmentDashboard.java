package com.melratra.rny.home.buyer;

import android.location.Location;

import com.melratra.rny.core.base.BaseFragment;
import com.melratra.rny.home.buyer.model.BoGeoFire;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.home.buyer.model.EpropertyType;

import java.util.ArrayList;

public abstract class FragmentDashboard extends BaseFragment {
    protected Location currentLocation;
    protected MapReadyListener mapReadyListener;
    protected ArrayList<BoProperty> allItems = new ArrayList<>();

    @Override
    public void init() {
    }

    public abstract void setMapReadyListener();

    public abstract void fillData(Location location, double radius);

    public void getDetailData(ArrayList<BoGeoFire> allProperty, EpropertyType type) {
    }

    public void bindDataFull(ArrayList<BoProperty> properties, EpropertyType type) {
    }

    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }

    public interface MapReadyListener {
        void OnLocationReceived(Location location);
    }
}
