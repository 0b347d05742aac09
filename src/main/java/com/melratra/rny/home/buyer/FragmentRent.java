/*
 * Shows rental listings near a location, narrowed by the rental filter's choices. init points
 * GeoFire at "post-rent-geo" and installs a map-ready callback. That callback takes the saved
 * radius, or 10000 when it reads 0, and calls fillData, which gathers the keys of a geo query and
 * passes them to getDetailData when the query is ready. While started, the fragment listens on the
 * event bus: filter events rerun filterData over allItems, and radius events requery around the
 * last location.
 */
package com.melratra.rny.home.buyer;

import android.location.Location;

import com.melratra.rny.R;
import com.melratra.rny.home.buyer.model.BoFilter;
import com.melratra.rny.home.buyer.model.BoGeoFire;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.home.buyer.model.EpropertyType;
import com.melratra.rny.other.BOEventData;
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

public class FragmentRent extends FragmentDashboard {
	/**
	 * Bound to the rent geo node in init; every query in fillData goes through it, so init has to
	 * run first.
	 */
	private GeoFire geoFire;
	private HomeBuyerActivity parent;

	public static FragmentRent newInstance() {
		return new FragmentRent();
	}

	@Override
	public void init() {
		super.init();
		// Casting the host fails with ClassCastException unless it is a HomeBuyerActivity.
		parent = (HomeBuyerActivity) getActivity();
		parent.updateTitle("For Rent");
		DatabaseReference nearPropertyRef = FirebaseDatabase.getInstance().getReference("post-rent-geo");
		geoFire = new GeoFire(nearPropertyRef);
		setMapReadyListener();
	}

	@Override
	public void fillData(Location location, double radius) {
		// The radius event passes null to requery around the stored location; with no stored
		// location, nothing is fetched and no toast appears.
		if (location == null) {
			location = currentLocation;
		}
		if (location != null) {
			currentLocation = location;
			toast("Fetching property near to your location");
			// Filled by onKeyEntered and handed over as a whole in onGeoQueryReady; each call to
			// fillData makes a fresh list.
			final ArrayList<BoGeoFire> allProperty = new ArrayList<>();
			// The previous query stops, so only the newest one binds and none outlives the screen.
			stopGeoQuery();
			geoQuery = geoFire.queryAtLocation(new GeoLocation(location.getLatitude(), location.getLongitude()), radius);
			geoQuery.addGeoQueryEventListener(new GeoQueryEventListener() {
				@Override
				public void onKeyEntered(String key, GeoLocation location) {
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
					// Fires once the initial keys are in, tagging the batch as RENT for
					// getDetailData.
					getDetailData(allProperty, EpropertyType.RENT);
				}

				@Override
				public void onGeoQueryError(DatabaseError error) {
					System.err.println("There was an error with this query: " + error);
					toast("Unable to fetch property near to your location");
				}
			});
		}
	}

	@Override
	public void setMapReadyListener() {
		mapReadyListener = new MapReadyListener() {
			@Override
			public void OnLocationReceived(Location location) {
				// Unlike the buy screen, a failed read is not caught here; only a stored 0 falls
				// back to 10000.
				int radius = Pref.ReadInt(getActivity(), "selectedRadius");
				if (radius == 0) {
					radius = 10000;
				}
				fillData(location, radius);
			}
		};
	}

	/**
	 * Keeps a listing only if it passes every criterion the user set, including who the place is
	 * for. A null filter shows the full allItems list unchanged.
	 */
	public void filterData(BoFilter filter) {
		ArrayList<BoProperty> filteredProperty = new ArrayList<>();
		if (filter != null) {
			for (BoProperty property : allItems) {
				boolean isMatch = true;
				// Entry 0 of array_floors stands for any floor, so only other choices must equal
				// the listing's floor.
				if (!filter.getFloorNumber().equals(getResources().getStringArray(R.array.array_floors)[0])) {
					if (!filter.getFloorNumber().equals(property.getFloorNumber())) {
						isMatch = false;
					}
				}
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
				if (!filter.getForWhom().isEmpty()) {
					// Containment in either direction matches: a filter of "Boys" accepts a
					// listing marked "Boys and Girls", because the listing's text contains the
					// filter's.
					if (!filter.getForWhom().contains(property.getForWhom()) && !property.getForWhom().contains(filter.getForWhom())) {
						isMatch = false;
					}
				}
				// The rent range applies to every listing, whatever else is set.
				if (!property.isRentPriceInBetween(filter.getPriceStart(), filter.getPriceEnd())) {
					isMatch = false;
				}
				if (isMatch) {
					filteredProperty.add(property);
				}
			}
		} else {
			filteredProperty = allItems;
		}
		bindDataFull(filteredProperty, EpropertyType.RENT);
	}

	public void onEventMainThread(BOEventData eventData) {
		final int eventType = eventData.eventType;
		final Object object = eventData.getObject();
		// Event 11 carries a BoFilter, 20 clears it, and 19 carries a new radius as a boxed
		// double.
		switch (eventType) {
			case 11: {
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
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		// Unregistered before super.onStop, so no bus event reaches the fragment once it is
		// stopped.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
}
