/*
 * Screen for editing a property. It requires an "exPropertyId" extra, switches the base screen
 * into edit mode, and reads the post once from "user-posts/<uid>/<propertyId>". The result goes to
 * bindPropertyData. When the base class reports a rent or sale choice, the BoProperty it passes
 * becomes an argument of FragmentRentEdit or FragmentSaleEdit, so the chosen form receives the
 * existing data.
 */
package com.melratra.rny.property.edit;

import android.content.Intent;

import com.melratra.rny.R;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.property.PropertyActivity;
import com.melratra.rny.util.Common;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class EditPropertyActivity extends PropertyActivity {

    /**
     * Read from the intent in init and used both for edit mode and for the database path.
     */
    private String propertyId;

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        // Opening this screen without the extra throws and crashes it, instead of showing an empty
        // form.
        if (intent == null || !intent.hasExtra("exPropertyId")) {
            throw new RuntimeException("Please pass property Id to open this screen");
        }
        // hasExtra returned true, so getExtras is non-null here.
        propertyId = intent.getExtras().getString("exPropertyId");
        setEditMode(propertyId);
        fillData(Common.getUid(), propertyId);
    }

    private void fillData(String uid, String propertyId) {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance()
                .getReference("user-posts").child(uid).child(propertyId);
        // A single-value read fetches the post once, so unlike AddPropertyActivity there is no
        // listener to remove later.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue returns null when the node is missing (e.g. the post was deleted), and
                // then there is nothing to edit.
                BoProperty boProperty = dataSnapshot.getValue(BoProperty.class);
                if (boProperty == null) {
                    toast("Failed to get property detail");
                    finish();
                    return;
                }
                // The snapshot key is the last path segment, which is propertyId, and it is copied
                // onto the object.
                boProperty.setPropertyId(dataSnapshot.getKey());
                bindPropertyData(boProperty);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike the missing-node case, a cancelled read leaves the screen open.
                toast("Failed to get property detail");
                Common.logException(getApplicationContext(), "Failed to get property detail", databaseError);
            }
        });
    }

    @Override
    public void onRentSelection(BoProperty boProperty) {
        // The existing property is passed along so the rent form receives it, replacing whatever
        // frameLayout holds.
        fragmentRent = FragmentRentEdit.newInstance(boProperty);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragmentRent).commit();
    }

    @Override
    public void onSaleSelection(BoProperty boProperty) {
        fragmentSale = FragmentSaleEdit.newInstance(boProperty);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragmentSale).commit();
    }
}
