// Stand-in for Google Maps' LatLngBounds: only its Builder is made (and not used further) by the app.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    private LatLngBounds() {
    }

    public static final class Builder {

        public Builder() {
        }
    }
}
