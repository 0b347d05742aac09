/*
 * Owner dashboard: a realtime listener on the user's user-posts node refills one shared list,
 * which drives both the RecyclerView and the map markers. The map arrives asynchronously, so the
 * markers are drawn both when the map becomes ready and on each data change, whichever comes
 * later. Marker titles carry property ids, which getPropertyById resolves for the info-window tap.
 * Row taps come in as EventBus events, which the activity receives only between onStart and
 * onStop.
 */
package com.melratra.rny.home.seller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseActivity;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.other.BOEventData;
import com.melratra.rny.property.AdapterMyProperty;
import com.melratra.rny.property.add.AddPropertyActivity;
import com.melratra.rny.property.bo.BoPropertyMy;
import com.melratra.rny.property.edit.EditPropertyActivity;
import com.melratra.rny.util.Common;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The owner's home: their properties (user-posts/uid) as map markers titled with the property id
 * and as a list, both following the data. A row opens the edit screen; a rental's info window
 * opens the status sheet.
 */
public class HomeSellerActivity extends BaseActivity {

    @BindView(R.id.rvProperties)
    RecyclerView rvProperties;
    /**
     * One list instance, handed to the adapter and also read by showMarkers and getPropertyById.
     * It must be updated in place and never replaced.
     */
    private final ArrayList<BoPropertyMy> allItems = new ArrayList<>();
    private AdapterMyProperty adapter;
    /**
     * Stays null until onMapReady, and showMarkers skips drawing until then.
     */
    private GoogleMap map;
    private DatabaseReference postsRef;
    /**
     * Kept so that onDestroy can remove exactly this listener; otherwise it would keep firing
     * after the activity is gone.
     */
    private ValueEventListener postsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_seller);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        adapter = new AdapterMyProperty(allItems);
        rvProperties.setLayoutManager(new LinearLayoutManager(this));
        // The map and the data listener are set up independently, and either one can complete
        // first.
        rvProperties.setAdapter(adapter);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            // Sets the info-window adapter and the tap handler before drawing, so every marker
            // uses them.
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                map.setInfoWindowAdapter(new AdapterInfoWindowOwner(HomeSellerActivity.this));
                map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        BoProperty property = getPropertyById(marker.getTitle());
                        // Only a rental has a status to change.
                        if (property != null && property.isRented()) {
                            MoreInfoBottomSheet.newInstance(property).show(getSupportFragmentManager(), "status");
                        }
                    }
                });
                // Draws any properties that were already loaded before the map was ready.
                showMarkers();
            }
        });
        postsRef = FirebaseDatabase.getInstance().getReference("user-posts").child(Common.getUid());
        // Fires once with the current data and again on every later change under this user's
        // posts.
        postsListener = postsRef
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Fills the shared list from the snapshot; the adapter refresh and marker
                        // redraw below rely on it being up to date.
                        BoPropertyMy.readAll(dataSnapshot, allItems);
                        adapter.notifyDataSetChanged();
                        showMarkers();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        toast("Failed to read your properties");
                        Common.logException(getApplicationContext(), "Failed to read user posts", databaseError);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init. This assumes init has run, which onCreate ensures.
        postsRef.removeEventListener(postsListener);
        super.onDestroy();
    }

    private void showMarkers() {
        if (map != null) {
            // Clearing first means deleted properties lose their markers and no marker is drawn
            // twice.
            map.clear();
            for (BoPropertyMy property : allItems) {
                // The title holds the property id, so that tap handlers can find the listing again
                // with getPropertyById.
                map.addMarker(new MarkerOptions().position(new LatLng(property.getLatitude(), property.getLongitude()))
                        .title(property.getPropertyId()).snippet(property.getPropertyName()));
            }
        }
    }

    /**
     * A linear scan of the loaded list. It returns null for an unknown id, such as a marker from
     * before a data refresh.
     */
    public BoProperty getPropertyById(String propertyId) {
        for (BoPropertyMy property : allItems) {
            if (property.getPropertyId().equals(propertyId)) {
                return property;
            }
        }
        return null;
    }

    @OnClick(R.id.btnAddProperty)
    public void onAddProperty() {
        startActivity(new Intent(this, AddPropertyActivity.class));
    }

    /**
     * 18: a row of the list was tapped; its data is the property id.
     */
    public void onEventMainThread(BOEventData data) {
        // Other event codes are ignored by this screen.
        if (data.eventType == 18) {
            // The edit screen receives the property id under the "exPropertyId" extra.
            startActivity(new Intent(this, EditPropertyActivity.class).putExtra("exPropertyId", (String) data.getData()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only while started means events posted while the activity is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }
}
