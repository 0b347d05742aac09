// Stand-in for SmartLocation's OnReverseGeocodingListener: receives the addresses found for a location.
package io.nlopez.smartlocation;

import android.location.Address;
import android.location.Location;

import java.util.List;

public interface OnReverseGeocodingListener {

    void onAddressResolved(Location original, List<Address> results);
}
