/*
 * Base of the buyer's rent and purchase maps. init waits for the Google map and installs an
 * info-window click handler. It then asks SmartLocation for one location fix and passes it to
 * mapReadyListener, which a subclass sets through setMapReadyListener and answers with its own
 * fillData radius query. The subclass hands the found keys to getDetailData, which reads every
 * listing. Once all reads are back, it stores them in allItems and calls bindDataFull to redraw
 * the markers. Marker titles are property ids, which is how getPropertyById links a tapped info
 * window back to its listing.
 */
package com.melratra.rny.home.buyer;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseFragment;
import com.melratra.rny.home.buyer.model.BoGeoFire;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.home.buyer.model.EpropertyType;
import com.melratra.rny.home.buyer.moreinfo.AdapterRentInfo;
import com.melratra.rny.home.buyer.moreinfo.AdapterSellInfo;
import com.melratra.rny.home.buyer.moreinfo.MoreInfoBottomSheet;
import com.melratra.rny.util.Common;
import com.firebase.geofire.GeoQuery;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;

/**
 * The map of a buyer's dashboard: takes the device's location once, hands it to the subclass's
 * query, then reads the found listings and puts one marker per listing on the map.
 */
public abstract class FragmentDashboard extends BaseFragment {
    /**
     * Not set in this class; bindDataFull and getDistance both read it, so it must be assigned
     * before either one runs.
     */
    protected Location currentLocation;
    /**
     * Must be set before the location fix arrives, because init calls it without a null check.
     */
    protected MapReadyListener mapReadyListener;
    /**
     * The listings that were last bound; getPropertyById searches this list, and it is replaced as
     * a whole, never appended to.
     */
    protected ArrayList<BoProperty> allItems = new ArrayList<>();
    /** The subclass's current radius query; it is stopped when a new one starts and when the screen ends. */
    protected GeoQuery geoQuery;
    /**
     * Null until onMapReady; bindDataFull uses it unchecked, so binding must happen only after the
     * map is ready.
     */
    private GoogleMap map;
    /**
     * Set by bindDataFull, so that an info-window tap opens the sheet for the right kind of
     * listing.
     */
    private EpropertyType type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        init();
        return view;
    }

    @Override
    public void init() {
        // The map fragment sits inside this fragment's layout, which is why the child fragment
        // manager is used.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        // The "You are here" marker has no matching listing, so the lookup returns
                        // null and nothing opens for it.
                        BoProperty property = getPropertyById(marker.getTitle());
                        if (property != null) {
                            MoreInfoBottomSheet.newInstance(property, type).show(getFragmentManager(), "moreInfo");
                        }
                    }
                });
                SmartLocation.LocationControl location = SmartLocation.with(getContext()).location();
                // With no provider available, no fix is attempted and the user only sees the
                // toast.
                if (!location.state().isAnyProviderAvailable()) {
                    toast("Please turn on location to see properties near you");
                    return;
                }
                // oneFix delivers a single update, so the listener, and through it the subclass's
                // query, runs once per init.
                location.oneFix().start(new OnLocationUpdatedListener() {
                    @Override
                    public void onLocationUpdated(Location location) {
                        if (location == null) {
                            toast("Unable to get your location");
                        }
                        mapReadyListener.OnLocationReceived(location);
                    }
                });
            }
        });
    }

    public abstract void setMapReadyListener();

    public abstract void fillData(Location location, double radius);

    /**
     * Reads every found key's listing from post-rent or post-sale into allItems, then binds them
     * all at once.
     */
    public void getDetailData(ArrayList<BoGeoFire> allProperty, final EpropertyType type) {
        final ArrayList<BoProperty> items = new ArrayList<>();
        // An array so the anonymous listeners can count it down, starting at the number of keys.
        // With three keys where two reads succeed and one fails, it goes 3, 2, 1, 0 and then binds
        // the two listings.
        final int[] left = {allProperty.size()};
        // With no keys, no read would ever finish, so the empty list is bound straight away and
        // "No property found" is shown.
        if (allProperty.isEmpty()) {
            allItems = items;
            bindDataFull(items, type);
            return;
        }
        // The listing type picks which node every key in the batch is read from.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(type == EpropertyType.RENT ? "post-rent" : "post-sale");
        for (BoGeoFire geoFire : allProperty) {
            ref.child(geoFire.getKey()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    BoProperty property = dataSnapshot.getValue(BoProperty.class);
                    // A key whose listing no longer exists reads as null and is skipped, but it
                    // still counts down.
                    if (property != null) {
                        // The id is the node key rather than a stored field, so it is set after
                        // reading.
                        property.setPropertyId(dataSnapshot.getKey());
                        items.add(property);
                    }
                    onRead();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Common.logException(getContext(), "Error while reading property detail", databaseError);
                    // A failed read also counts down, so one error does not stop the rest of the
                    // batch from being bound.
                    onRead();
                }

                private void onRead() {
                    // A screen left before the last read came back binds nothing.
                    if (--left[0] == 0 && isAdded()) {
                        allItems = items;
                        bindDataFull(items, type);
                    }
                }
            });
        }
    }

    /**
     * Puts a "You are here" marker and one marker per listing (title = property id) on the map.
     */
    public void bindDataFull(ArrayList<BoProperty> properties, EpropertyType type) {
        // Stored before drawing, so later info-window taps use this type.
        this.type = type;
        // Clearing also removes the previous "You are here" marker, so each bind draws a complete
        // fresh set.
        map.clear();
        // Rent and sale listings get different info-window adapters, and each adapter is given
        // this fragment.
        map.setInfoWindowAdapter(type == EpropertyType.RENT ? new AdapterRentInfo(this) : new AdapterSellInfo(this));
        map.addMarker(new MarkerOptions().position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).title("You are here"));
        for (BoProperty property : properties) {
            // The snippet carries the display name, while the title carries the id that
            // getPropertyById matches.
            map.addMarker(new MarkerOptions().position(new LatLng(property.getLatitude(), property.getLongitude()))
                    .title(property.getPropertyId()).snippet(property.getPropertyNameToDisplay()));
        }
        // The message comes after the user's own marker is placed, so an empty result still shows
        // where the user is.
        if (properties.isEmpty()) {
            toast("No property found");
        }
    }

    public BoProperty getPropertyById(String propertyId) {
        for (BoProperty property : allItems) {
            // A linear scan in which the first listing whose id equals the title wins.
            if (property.getPropertyId().equals(propertyId)) {
                return property;
            }
        }
        return null;
    }

    /**
     * The distance from the device to the property, in km.
     */
    public String getDistance(BoProperty property) {
        // Measured from currentLocation, so that field must be set before this is called.
        return property.getDistanceFrom(currentLocation);
    }

    /**
     * Stops the current radius query, if any, so it binds nothing more.
     */
    protected void stopGeoQuery() {
        // removeAllListeners detaches the callbacks so that late results bind nothing; the
        // geoQuery reference itself is kept.
        if (geoQuery != null) {
            geoQuery.removeAllListeners();
        }
    }

    @Override
    public void onDestroy() {
        // The query is stopped before the fragment is destroyed, so its callbacks no longer reach
        // this fragment.
        stopGeoQuery();
        super.onDestroy();
    }

    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }

    public interface MapReadyListener {
        void OnLocationReceived(Location location);
    }
}
