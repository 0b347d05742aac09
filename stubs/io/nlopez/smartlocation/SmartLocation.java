// Stand-in for SmartLocation (io.nlopez.smartlocation), handing the work on to Android:
// - location(): one fix from android.location.LocationManager: the last known location of an enabled
//   provider (GPS, then network) if there is one, else a single update requested from the first enabled
//   provider on the main looper. Delivered on the main looper; stop() cancels a fix not yet delivered.
//   With no enabled provider nothing is delivered. A SecurityException (no permission) delivers null.
// - geocoding().reverse(): android.location.Geocoder getFromLocation(lat, lng, 1), run on the main looper
//   after the call returns (IOException -> empty list), result given to onAddressResolved. One Geocoder
//   per application context, reachable through geocoding().getGeocoder() (test hook).
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import io.nlopez.smartlocation.location.utils.LocationState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SmartLocation {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    // The fix in flight, shared by all instances (the app calls with(...) anew for start and stop).
    private static LocationManager pendingManager;
    private static LocationListener pendingListener;
    private static Handler pendingHandler;
    private static Runnable pendingDelivery;

    // One Geocoder per application, so that a test can reach it (GeocodingControl.getGeocoder()).
    private static Context geocoderContext;
    private static Geocoder geocoder;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        Context app = context.getApplicationContext();
        return new SmartLocation(app != null ? app : context);
    }

    public LocationControl location() {
        return new LocationControl();
    }

    public GeocodingControl geocoding() {
        return new GeocodingControl();
    }

    public class LocationControl {

        LocationControl() {
        }

        public LocationState state() {
            return new LocationState(context);
        }

        /** Every request here is a single fix. */
        public LocationControl oneFix() {
            // Every start() gives a single fix here, unlike SmartLocation, which keeps sending
            // updates unless oneFix() is called.
            return this;
        }

        public void start(final OnLocationUpdatedListener listener) {
            stop();
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            try {
                String firstEnabled = null;
                for (String provider : PROVIDERS) {
                    if (!manager.isProviderEnabled(provider)) {
                        continue;
                    }
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null) {
                        deliver(listener, last);
                        return;
                    }
                    if (firstEnabled == null) {
                        firstEnabled = provider;
                    }
                }
                if (firstEnabled != null) {
                    LocationListener update = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            stop();
                            listener.onLocationUpdated(location);
                        }
                    };
                    pendingManager = manager;
                    pendingListener = update;
                    manager.requestLocationUpdates(firstEnabled, 0L, 0f, update, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                stop();
                deliver(listener, null);
            }
        }

        public void stop() {
            if (pendingManager != null && pendingListener != null) {
                pendingManager.removeUpdates(pendingListener);
            }
            if (pendingHandler != null && pendingDelivery != null) {
                pendingHandler.removeCallbacks(pendingDelivery);
            }
            pendingManager = null;
            pendingListener = null;
            pendingHandler = null;
            pendingDelivery = null;
        }

        private void deliver(final OnLocationUpdatedListener listener, final Location location) {
            pendingDelivery = new Runnable() {
                @Override
                public void run() {
                    pendingHandler = null;
                    pendingDelivery = null;
                    listener.onLocationUpdated(location);
                }
            };
            pendingHandler = mainHandler;
            mainHandler.post(pendingDelivery);
        }
    }

    public class GeocodingControl {

        GeocodingControl() {
        }

        /** The Geocoder that reverse() asks (test hook: drive it with Robolectric's ShadowGeocoder). */
        public Geocoder getGeocoder() {
            if (geocoder == null || geocoderContext != context) {
                geocoderContext = context;
                geocoder = new Geocoder(context);
            }
            return geocoder;
        }

        public void reverse(final Location location, final OnReverseGeocodingListener listener) {
            final Geocoder coder = getGeocoder();
            // The Geocoder is asked on the main thread, unlike SmartLocation, which geocodes in
            // the background.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<Address> results;
                    try {
                        results = coder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    } catch (IOException e) {
                        results = null;
                    }
                    if (results == null) {
                        results = new ArrayList<Address>();
                    }
                    listener.onAddressResolved(location, results);
                }
            });
        }
    }
}
