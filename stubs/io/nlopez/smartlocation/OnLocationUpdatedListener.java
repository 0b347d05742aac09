// Stand-in for SmartLocation's OnLocationUpdatedListener: receives a location fix.
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {

    void onLocationUpdated(Location location);
}
