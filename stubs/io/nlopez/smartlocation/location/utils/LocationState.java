// Stand-in for SmartLocation's LocationState: the device's location settings, read from
// android.location.LocationManager.
package io.nlopez.smartlocation.location.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationState {

    private final LocationManager manager;

    public LocationState(Context context) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's location setting is on. */
    public boolean locationServicesEnabled() {
        return manager.isLocationEnabled();
    }

    /** The GPS or the network provider is enabled. */
    public boolean isAnyProviderAvailable() {
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
