// Stand-in for Google Maps' Marker: a marker on the stand-in map (see maps.GoogleMap), which creates it.
// showInfoWindow() opens its info window on that map.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private final Runnable showInfoWindowAction;

    /** Made by GoogleMap.addMarker; the action opens this marker's info window on that map. */
    public Marker(MarkerOptions options, Runnable showInfoWindowAction) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.showInfoWindowAction = showInfoWindowAction;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        showInfoWindowAction.run();
    }
}
