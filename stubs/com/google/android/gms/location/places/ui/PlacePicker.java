// Stand-in for Google Play services' PlacePicker. IntentBuilder.build(activity) makes the Intent with
// action "com.google.android.gms.location.places.ui.PICK_PLACE"; whatever answers it returns the picked
// place in the result Intent's extras:
//   "address"   CharSequence  the place's address
//   "latitude"  double
//   "longitude" double
// getPlace(intent, context) reads them back, or returns null when the intent is null or lacks any of them.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlacePicker {

    private static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    private static final String EXTRA_ADDRESS = "address";
    private static final String EXTRA_LATITUDE = "latitude";
    private static final String EXTRA_LONGITUDE = "longitude";

    private PlacePicker() {
    }

    public static final class IntentBuilder {

        public IntentBuilder() {
        }

        /**
         * The activity is ignored here and nothing is thrown. Play services throws either
         * exception when it is missing or out of date.
         */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE);
        }
    }

    public static Place getPlace(Intent intent, Context context) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE) || !intent.hasExtra(EXTRA_LONGITUDE)) {
            return null;
        }
        final CharSequence address = intent.getCharSequenceExtra(EXTRA_ADDRESS);
        if (address == null) {
            return null;
        }
        final LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0),
                intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place() {
            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }
}
