package com.melratra.rny.home.buyer.model;

import com.firebase.geofire.GeoLocation;

/**
 * A property key found by a GeoFire query, with its location.
 */
public class BoGeoFire {
    private String key;
    /**
     * Kept with the key, though only the key is read back.
     */
    private GeoLocation location;

    public BoGeoFire(String key, GeoLocation location) {
        this.key = key;
        this.location = location;
    }

    public String getKey() {
        return key;
    }
}
