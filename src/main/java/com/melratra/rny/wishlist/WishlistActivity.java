/*
 * Shows the signed-in user's wishlist in a RecyclerView that follows the database. A value
 * listener on the user's wishlist node refills the list on every change, and the adapter shares
 * that same list. Row taps arrive through EventBus while the activity is started and open a bottom
 * sheet for that entry. The listener is attached in init and removed in onDestroy.
 */
package com.melratra.rny.wishlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseActivity;
import com.melratra.rny.other.BOEventData;
import com.melratra.rny.property.AdapterMyProperty;
import com.melratra.rny.property.bo.BoPropertyMy;
import com.melratra.rny.util.Common;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The buyer's wishlist (user-wishlist/uid) as a list following the data; a row opens its sheet.
 */
public class WishlistActivity extends BaseActivity {
    @BindView(R.id.rvWishlist)
    RecyclerView rvWishlist;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Shared with the adapter and refilled in place, never replaced, so the adapter keeps seeing
     * the current items.
     */
    private final ArrayList<BoPropertyMy> allItems = new ArrayList<>();
    private DatabaseReference wishlistRef;
    private ValueEventListener wishlistListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_wishlist);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        rvWishlist.setLayoutManager(new LinearLayoutManager(this));
        rvWishlist.setAdapter(new AdapterMyProperty(allItems));
        wishlistRef = FirebaseDatabase.getInstance().getReference("user-wishlist").child(Common.getUid());
        wishlistListener = wishlistRef
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Runs once with the current data and again after each change; readAll
                        // clears the list before refilling it, so removed entries disappear.
                        BoPropertyMy.readAll(dataSnapshot, allItems);
                        rvWishlist.getAdapter().notifyDataSetChanged();
                        tvEmpty.setVisibility(allItems.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Common.logException(getApplicationContext(), "Failed to read wishlist", databaseError);
                    }
                });
    }

    // 18: a row was tapped; its id is the row's position.
    public void onEventMainThread(BOEventData data) {
        // The id is used as an index into allItems, so it must match the list's current contents.
        if (data.eventType == 18) {
            WishlistInfoBottomSheet.newInstance(allItems.get((int) data.getId())).show(getSupportFragmentManager(), "wishlist");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so taps are handled only while the activity
        // is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Without this the listener would keep firing and touching views after the activity is
        // gone.
        wishlistRef.removeEventListener(wishlistListener);
        super.onDestroy();
    }

    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }
}
