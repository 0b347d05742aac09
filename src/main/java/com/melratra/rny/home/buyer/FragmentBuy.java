/*
 * Shows sale listings near a location, narrowed by filters the user picks. init points GeoFire at
 * the "post-sale-geo" node and installs a map-ready callback. That callback reads the saved radius
 * and calls fillData, which runs a geo query, collects the matching keys and hands them to
 * getDetailData once the query is ready. Bus events sent while the fragment is started either
 * refilter allItems through filterData or rerun fillData with a new radius around the last known
 * location.
 */
package com.melratra.rny.home.buyer;

import android.location.Location;

import com.melratra.rny.R;
import com.melratra.rny.home.buyer.model.BoFilter;
import com.melratra.rny.home.buyer.model.BoGeoFire;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.home.buyer.model.EpropertyType;
import com.melratra.rny.other.BOEventData;
import com.melratra.rny.util.Common;
import com.melratra.rny.util.Pref;
import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.GeoQuery;
import com.firebase.geofire.GeoQueryEventListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FragmentBuy extends FragmentDashboard {
	/**
	 * Created in init and reused by every fillData call, so fillData must not run before init.
	 */
	private GeoFire geoFire;
	private HomeBuyerActivity parent;

	public static FragmentBuy newInstance() {
		return new FragmentBuy();
	}

	@Override
	public void init() {
		super.init();
		// The host must be a HomeBuyerActivity, or this cast throws ClassCastException.
		parent = (HomeBuyerActivity) getActivity();
		parent.updateTitle("For Purchase");
		DatabaseReference nearPropertyRef = FirebaseDatabase.getInstance().getReference("post-sale-geo");
		geoFire = new GeoFire(nearPropertyRef);
		// The listener is installed after geoFire exists, because its callback goes straight into
		// fillData, which queries geoFire.
		setMapReadyListener();
	}

	@Override
	public void setMapReadyListener() {
		mapReadyListener = new FragmentDashboard.MapReadyListener() {
			@Override
			public void OnLocationReceived(Location location) {
				// A failed read and a stored 0 both end as the default: either case leaves radius
				// at 0, which the check below turns into 10000.
				int radius;
				try {
					radius = Pref.ReadInt(getContext(), "selectedRadius");
				} catch (Exception e) {
					radius = 0;
					Common.logException(getContext(), "Exception while reading radius", e, null);
				}
				if (radius == 0) {
					radius = 10000;
				}
				fillData(location, radius);
			}
		};
	}

	@Override
	public void fillData(Location location, double radius) {
		// A null location comes from the radius event, which reuses the last known position; if
		// none has been seen yet, the call does nothing.
		if (location == null) {
			location = currentLocation;
		}
		if (location != null) {
			currentLocation = location;
			// Captured by the listener below: onKeyEntered appends to it, and onGeoQueryReady
			// hands the whole list on.
			final ArrayList<BoGeoFire> allProperty = new ArrayList<>();
			// The previous query stops, so only the newest one binds and none outlives the screen.
			stopGeoQuery();
			geoQuery = geoFire.queryAtLocation(new GeoLocation(location.getLatitude(), location.getLongitude()), radius);
			geoQuery.addGeoQueryEventListener(new GeoQueryEventListener() {
				@Override
				public void onKeyEntered(String key, GeoLocation location) {
					// Keys only accumulate here; this listener sends the list on from
					// onGeoQueryReady and nowhere else.
					allProperty.add(new BoGeoFire(key, location));
				}

				@Override
				public void onKeyExited(String key) {
					System.out.println(String.format("Key %s is no longer in the search area", key));
				}

				@Override
				public void onKeyMoved(String key, GeoLocation location) {
					System.out.println(String.format("Key %s moved within the search area to [%f,%f]", key, location.latitude, location.longitude));
				}

				@Override
				public void onGeoQueryReady() {
					System.out.println("All initial data has been loaded and events have been fired!");
					// Runs after the initial keys have arrived, so the list holds every listing
					// inside the radius at that moment.
					getDetailData(allProperty, EpropertyType.SELL);
				}

				@Override
				public void onGeoQueryError(DatabaseError error) {
					System.err.println("There was an error with this query: " + error);
					toast("Unable to fetch property near to your location");
				}
			});
		}
	}

	/**
	 * A listing is kept only if it passes every criterion that is set. A null filter skips the
	 * loop and shows all of allItems.
	 */
	public void filterData(BoFilter filter) {
		ArrayList<BoProperty> filteredProperty = new ArrayList<>();
		if (filter != null) {
			for (BoProperty property : allItems) {
				boolean isMatch = true;
				// The first entry of array_floors counts as "any floor"; any other choice must
				// equal the listing's floor string exactly.
				if (!filter.getFloorNumber().equals(getResources().getStringArray(R.array.array_floors)[0])) {
					if (!filter.getFloorNumber().equals(property.getFloorNumber())) {
						isMatch = false;
					}
				}
				// An empty string means the user left this choice unset, so it matches every
				// listing.
				if (!filter.getPropertyNature().isEmpty()) {
					if (!filter.getPropertyNature().equals(property.getPropertyNature())) {
						isMatch = false;
					}
				}
				if (!filter.getPropertyCondition().isEmpty()) {
					if (!filter.getPropertyCondition().equals(property.getPropertyCondition())) {
						isMatch = false;
					}
				}
				if (!filter.getPropertyType().isEmpty()) {
					if (!filter.getPropertyType().equals(property.getPropertyType())) {
						isMatch = false;
					}
				}
				// The price check has no unset state and applies to every listing, using the start
				// and end the filter dialog supplies.
				if (!property.isSellingPriceInBetween(filter.getPriceStart(), filter.getPriceEnd())) {
					isMatch = false;
				}
				if (isMatch) {
					filteredProperty.add(property);
				}
			}
		} else {
			// The inherited list itself is passed on, not a copy.
			filteredProperty = allItems;
		}
		bindDataFull(filteredProperty, EpropertyType.BUY);
	}

	public void onEventMainThread(BOEventData eventData) {
		final int eventType = eventData.eventType;
		final Object object = eventData.getObject();
		// Event 12 carries a BoFilter, 20 carries nothing and clears the filter, and 19 carries
		// the new radius as a boxed double.
		switch (eventType) {
			case 12: {
				BoFilter filter = (BoFilter) object;
				filterData(filter);
			}
			break;
			case 20: {
				filterData(null);
			}
			break;
			case 19: {
				double radius = (double) object;
				fillData(null, radius);
			}
			break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The bus calls onEventMainThread only between this register call and the matching
		// unregister in onStop.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
}
