// Stand-in for Google Play services' Place: a place the user picked (address and coordinates).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getAddress();

    LatLng getLatLng();
}
