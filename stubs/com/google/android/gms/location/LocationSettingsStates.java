// Stand-in for Google Play services' LocationSettingsStates: which location providers were usable
// when the settings were checked (the app only receives it).
package com.google.android.gms.location;

public final class LocationSettingsStates {

    LocationSettingsStates() {
    }
}
