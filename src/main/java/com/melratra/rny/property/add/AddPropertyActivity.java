/*
 * Screen for adding a property. After the base init, it reads the signed-in user's record at
 * "user/<uid>" in Firebase Realtime Database and passes each update to bindData. When the base
 * class reports a rent or sale choice, it swaps an empty add fragment into frameLayout. The
 * reference and listener are stored together so onDestroy can detach the listener. With no
 * signed-in user nothing is fetched, and both stay null.
 */
package com.melratra.rny.property.add;

import android.view.View;

import com.melratra.rny.R;
import com.melratra.rny.auth.BoUser;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.property.PropertyActivity;
import com.melratra.rny.util.Common;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AddPropertyActivity extends PropertyActivity {

  /**
   * Set only in fetchDetailProfile, and null if no user was signed in during init.
   */
  private DatabaseReference profileRef;
  private ValueEventListener profileListener;

  @Override
  public void init() {
    super.init();
    fillData();
  }

  private void fillData() {
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    if (user != null) {
      fetchDetailProfile(user.getUid());
    }
  }

  private void fetchDetailProfile(String uid) {
    profileRef = FirebaseDatabase.getInstance()
        .getReference("user").child(uid);
    // addValueEventListener keeps listening until onDestroy, so bindData runs again each time the
    // user record changes, not just once.
    profileListener = profileRef.addValueEventListener(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing user node yields null here, which is passed to bindData unchanged.
        BoUser boUser = dataSnapshot.getValue(BoUser.class);
        bindData(boUser);
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
        // The read failed or was denied. The user sees a toast and the error is logged, but the
        // screen stays open.
        toast("Failed to read property detail");
        Common.logException(getApplicationContext(), "Failed to read user detail", databaseError);
      }
    });
  }

  @Override
  protected void onDestroy() {
    // profileRef is null when no user was signed in, so there is no listener to remove.
    if (profileRef != null) {
      profileRef.removeEventListener(profileListener);
    }
    super.onDestroy();
  }

  @Override
  public void onPropertySelection(View view) {
    super.onPropertySelection(view);
  }

  @Override
  public void onRentSelection(BoProperty boProperty) {
    // A new fragment without arguments replaces whatever frameLayout holds. Switching between rent
    // and sale therefore starts a fresh form each time.
    fragmentRent = FragmentRentAdd.newInstance();
    getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragmentRent).commit();
  }

  @Override
  public void onSaleSelection(BoProperty boProperty) {
    fragmentSale = FragmentSaleAdd.newInstance();
    getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragmentSale).commit();
  }
}
