// Stand-in for Google Play services' GooglePlayServicesRepairableException (checked): Play services
// are present but need an update or repair.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
