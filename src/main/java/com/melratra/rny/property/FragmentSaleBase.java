/*
 * Drives a form for posting a new property sale listing or editing an existing one. After
 * ButterKnife binds the widgets in onCreateView, init loads the floor spinner, and fillData can
 * preload an existing listing by matching stored strings against button labels and spinner
 * entries. onSave and onUpdate read and validate the form, pull owner, address, location and
 * uploaded image URLs from the hosting PropertyActivity, then write one multi-path Firebase
 * update. When that write succeeds, the listing's coordinates are stored through GeoFire under
 * post-sale-geo, and an EventBus event then moves the app on. Checking rbPlot disables the
 * furnishing, room and floor inputs, and saving writes "NA" for those fields.
 */
package com.melratra.rny.property;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseFragment;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.other.BOEventData;
import com.melratra.rny.property.bo.BoPostSale;
import com.melratra.rny.util.Common;
import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Shares its widget fields with FragmentSaleBase_ViewBinding, which fills them at bind time and
 * nulls them on unbind.
 */
public class FragmentSaleBase extends BaseFragment {

    @BindView(R.id.rbFloor)
    RadioButton rbFloor;

    @BindView(R.id.rbPlot)
    RadioButton rbPlot;

    @BindView(R.id.rbFurnished)
    RadioButton rbFurnished;

    @BindView(R.id.rbSemiFurnished)
    RadioButton rbSemiFurnished;

    @BindView(R.id.rbUnfurnished)
    RadioButton rbUnfurnished;

    @BindView(R.id.rb1Bhk)
    RadioButton rb1Bhk;

    @BindView(R.id.rb2Bhk)
    RadioButton rb2Bhk;

    @BindView(R.id.rb3Bhk)
    RadioButton rb3Bhk;

    @BindView(R.id.rbOther)
    RadioButton rbOther;

    @BindView(R.id.etArea)
    EditText etArea;

    @BindView(R.id.etDescription)
    EditText etDescription;

    @BindView(R.id.etSellingPrice)
    EditText etSellingPrice;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.isNegotiable)
    CheckBox cbIsNegotiable;

    @BindView(R.id.rgPropertyType)
    RadioGroup rgPropertyType;

    @BindView(R.id.rgHouseCondition)
    RadioGroup rgHouseCondition;

    @BindView(R.id.rgHouseType)
    RadioGroup rgPropertyNature;

    @BindView(R.id.spFloor)
    Spinner spFloor;

    /**
     * Root of the inflated layout; onSave and onUpdate look up the checked radio buttons inside it
     * by id.
     */
    View view;

    /**
     * Filled by populateFloors; fillData matches against it, and entry 0 is treated as the "no
     * floor chosen" placeholder during validation.
     */
    private String[] allFloors;

    /**
     * Set only by fillData and used by onUpdate as the database key, so it stays null for a fresh
     * listing.
     */
    private String propertyId;

    public static FragmentSaleBase newInstance() {
        return new FragmentSaleBase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before init, because populateFloors uses spFloor, which is
        // null until binding.
        view = inflater.inflate(R.layout.fragment_property_sell, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void init() {
        populateFloors();
    }

    private void populateFloors() {
        // The spinner shows these strings as they are, so the selected item's text is what gets
        // saved as the floor number.
        allFloors = getResources().getStringArray(R.array.array_floors);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line,
                allFloors);
        spFloor.setAdapter(adapter);
    }

    /**
     * Must be called after onCreateView, because it needs bound views and allFloors. Each group is
     * scanned for the first child whose label equals the stored string, and that button is
     * checked; if nothing matches, the group's current state is left as it is. Each child is cast
     * to RadioButton.
     */
    public void fillData(BoProperty property) {
        propertyId = property.getPropertyId();

        int i;
        int child = rgHouseCondition.getChildCount();
        for(i = 0; i < child; i++) {
            RadioButton rb = (RadioButton)rgHouseCondition.getChildAt(i);
            if(rb!=null && rb.getText().toString().equals(property.getPropertyCondition())) {
                rb.setChecked(true);
                break;
            }
        }

        child = rgPropertyType.getChildCount();
        for(i = 0; i < child; i++) {
            RadioButton rb = (RadioButton)rgPropertyType.getChildAt(i);
            if(rb!=null && rb.getText().toString().equals(property.getPropertyType())) {
                rb.setChecked(true);
                break;
            }
        }

        child = rgPropertyNature.getChildCount();
        for(i = 0; i < child; i++) {
            RadioButton rb = (RadioButton)rgPropertyNature.getChildAt(i);
            if(rb!=null && rb.getText().toString().equals(property.getPropertyNature())) {
                rb.setChecked(true);
                break;
            }
        }

        // Guards a call made before populateFloors has run, in which case the spinner keeps its
        // current selection.
        if(allFloors != null) {
            for(i = 0; i < allFloors.length; i++) {
                if(allFloors[i].equals(property.getFloorNumber())) {
                    spFloor.setSelection(i);
                    break;
                }
            }
        }

        etSellingPrice.setText(property.getSellingPrice());
        etArea.setText(property.getArea());
        etDescription.setText(property.getDescription());
        cbIsNegotiable.setChecked(property.isNegotiable());
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: selections, area,
     * floor, price, then whether uploads are still running. Only then does it start the write.
     */
    public void onSave() {
        String houseCondition, propertyType, propertyNature, floorNumber;
        try {
            // A plot has no condition, type or floor, so "NA" is stored. The floor placeholder
            // check below then compares "NA" with the first array entry.
            if(rbPlot.isChecked()) {
                houseCondition = propertyType = floorNumber = "NA";
            } else {
                // When a group has nothing checked, getCheckedRadioButtonId returns -1, the lookup
                // yields null and getText throws. The catch below turns this into the "select all
                // parameters" toast.
                houseCondition = ((RadioButton) ButterKnife.findById(view, rgHouseCondition.getCheckedRadioButtonId())).getText().toString();
                propertyType = ((RadioButton) ButterKnife.findById(view, rgPropertyType.getCheckedRadioButtonId())).getText().toString();
                floorNumber = spFloor.getSelectedItem().toString();
            }

            propertyNature = ((RadioButton) ButterKnife.findById(view, rgPropertyNature.getCheckedRadioButtonId())).getText().toString();
        } catch (Exception e) {
            toast("Please select all property parameters");
            return;
        }
        String description, sellingPrice, area;
        description = etDescription.getText().toString();
        sellingPrice = etSellingPrice.getText().toString();
        area = etArea.getText().toString();

        if(TextUtils.isEmpty(area)) {
            toast("Please mention built-up area of property");
            return;
        } else if(area.length() > 5 || area.length() < 3) {
            toast("Area value must be between 100 to 99999");
            return;
        }

        // Index 0 of the floor array is the prompt entry, so leaving the spinner on it counts as
        // no floor chosen.
        String defaultFloor = getResources().getStringArray(R.array.array_floors)[0];
        if (floorNumber.equals(defaultFloor)) {
            toast("Please select floor number");
            return;
        }
        if(TextUtils.isEmpty(sellingPrice)) {
            toast("Please mention selling price");
            return;
        }
        long formattedPrice;
        try {
            // Long.parseLong throws on grouping commas, spaces, decimals or overflow. For example,
            // "1,00,000" is rejected here, though "100000" is accepted.
            formattedPrice = Long.parseLong(sellingPrice);
        } catch (Exception e) {
            toast("Please provide correct selling price");
            return;
        }

        // Both bounds are inclusive: 100000 and 100000000 pass, while 99999 and 100000001 are
        // rejected.
        if(formattedPrice < 100000 || formattedPrice > 100000000) {
            toast("Price should be in between 1,00,000 and 10,00,00,000");
            return;
        }
        // Assumes the fragment is hosted by PropertyActivity, which holds the owner, address,
        // location and image data entered elsewhere.
        PropertyActivity parent = ((PropertyActivity)getActivity());
        String ownerName, contactNumber, city, locality, propertyName, address;
        ownerName = parent.getOwnerName();
        contactNumber = parent.getContactNumber();
        city = parent.getCity();
        locality = parent.getLocality();
        propertyName = parent.getPropertyName();
        address = parent.getAddress();

        double latitude, longitude;
        latitude = parent.getLatitude();
        longitude = parent.getLongitude();
        boolean isNegotiable = cbIsNegotiable.isChecked();
        // While images are still uploading, nothing is saved or queued; the user has to trigger
        // the save again later.
        if(parent.isUploading()) {
            toast("Please wait for uploading to be finished");
        } else {
            ArrayList<String> allUploadedImageUrl = parent.getAllUploadedImage();
            performPropertySave(houseCondition, propertyNature, propertyType, area, floorNumber, sellingPrice, description,
                    ownerName, contactNumber, locality, latitude, longitude, allUploadedImageUrl, propertyName, city, isNegotiable, address);
        }
    }

    /**
     * Shows a progress dialog, builds the listing and writes it under two paths. The dialog is
     * hidden in the completion callback.
     */
    private void performPropertySave(String houseCondition, String propertyNature, String propertyType, String area,
                                     String floorNumber, String sellingPrice, String description, String ownerName,
                                     String contactNumber, String locality, double latitude, double longitude,
                                     ArrayList<String> allUploadedImageUrl, String propertyName, String city,
                                     boolean isNegotiable, String address) {

        showProgressDialog("Saving property", "Please wait..");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        final DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        // push().getKey() creates a unique key on the client without writing anything. The same
        // key is reused for both paths and for the GeoFire entry.
        final String key = mDatabase.child("post-sale").push().getKey();

        BoPostSale post = new BoPostSale(ownerName, user.getEmail(), contactNumber, locality, latitude, longitude, city,
                Common.getTimestamp(), allUploadedImageUrl, 1, houseCondition, propertyNature, propertyType, description,
                area, floorNumber, sellingPrice, isNegotiable, propertyName, address, key);
        Map<String, Object> postValues = post.toMap();

        Map<String, Object> childUpdates = new HashMap<>();
        // Both paths go into one updateChildren call, so Firebase applies them together or not at
        // all, keeping the global list and the per-user list in step.
        childUpdates.put("/post-sale/" + key, postValues);
        childUpdates.put("/user-posts/" + user.getUid() + "/" + key, postValues);

        mDatabase.updateChildren(childUpdates, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                hideDialog();
                if(databaseError == null) {
                    // The GeoFire index is written only after the listing itself succeeds, so a
                    // failed save leaves no geo entry behind.
                    createGeoFireForThisProperty(key, latitude, longitude);
                } else {
                    toast("Error on saving property details. Please check all your input");
                    Common.logException(getContext(), "Error while saving property detail", databaseError);
                }
            }
        });
    }

    /**
     * Applies the same validation and hosting-activity lookups as onSave. It then hands propertyId
     * from fillData and the original listing from the activity to performPropertyUpdate.
     */
    public void onUpdate() {
        String houseCondition, propertyType, propertyNature, floorNumber;
        try {
            if(rbPlot.isChecked()) {
                houseCondition = propertyType = floorNumber = "NA";
            } else {
                houseCondition = ((RadioButton) ButterKnife.findById(view, rgHouseCondition.getCheckedRadioButtonId())).getText().toString();
                propertyType = ((RadioButton) ButterKnife.findById(view, rgPropertyType.getCheckedRadioButtonId())).getText().toString();
                floorNumber = spFloor.getSelectedItem().toString();
            }

            propertyNature = ((RadioButton) ButterKnife.findById(view, rgPropertyNature.getCheckedRadioButtonId())).getText().toString();
        } catch (Exception e) {
            toast("Please select all property parameters");
            return;
        }
        String description, sellingPrice, area;
        description = etDescription.getText().toString();
        sellingPrice = etSellingPrice.getText().toString();
        area = etArea.getText().toString();

        if(TextUtils.isEmpty(area)) {
            toast("Please mention built-up area of property");
            return;
        } else if(area.length() > 5 || area.length() < 3) {
            toast("Area value must be between 100 to 99999");
            return;
        }

        String defaultFloor = getResources().getStringArray(R.array.array_floors)[0];
        if (floorNumber.equals(defaultFloor)) {
            toast("Please select floor number");
            return;
        }
        if(TextUtils.isEmpty(sellingPrice)) {
            toast("Please mention selling price");
            return;
        }
        long formattedPrice;
        try {
            formattedPrice = Long.parseLong(sellingPrice);
        } catch (Exception e) {
            toast("Please provide correct selling price");
            return;
        }

        if(formattedPrice < 100000 || formattedPrice > 100000000) {
            toast("Price should be in between 1,00,000 and 10,00,00,000");
            return;
        }
        PropertyActivity parent = ((PropertyActivity)getActivity());
        String ownerName, contactNumber, city, locality, propertyName, address;
        ownerName = parent.getOwnerName();
        contactNumber = parent.getContactNumber();
        city = parent.getCity();
        locality = parent.getLocality();
        propertyName = parent.getPropertyName();
        address = parent.getAddress();

        double latitude, longitude;
        latitude = parent.getLatitude();
        longitude = parent.getLongitude();
        boolean isNegotiable = cbIsNegotiable.isChecked();
        if(parent.isUploading()) {
            toast("Please wait for uploading to be finished");
        } else {
            ArrayList<String> allUploadedImageUrl = parent.getAllUploadedImage();
            performPropertyUpdate(houseCondition, propertyNature, propertyType, area, floorNumber, sellingPrice, description,
                    ownerName, contactNumber, locality, latitude, longitude, allUploadedImageUrl, propertyName, city,
                    isNegotiable, propertyId, address, parent.getPropertyToBeUpdated());
        }
    }

    /**
     * Builds the listing from the new form values but copies stars, hit counts, posting time and
     * id from propertyToBeUpdated, so an edit keeps them instead of resetting them.
     */
    private void performPropertyUpdate(String houseCondition, String propertyNature, String propertyType, String area,
                                       String floorNumber, String sellingPrice, String description, String ownerName,
                                       String contactNumber, String locality, double latitude, double longitude,
                                       ArrayList<String> allUploadedImageUrl, String propertyName, String city,
                                       boolean isNegotiable, String propertyId, String address,
                                       BoProperty propertyToBeUpdated) {

        showProgressDialog("Saving property", "Please wait..");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        final DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();

        BoPostSale post = new BoPostSale(ownerName, user.getEmail(), contactNumber, locality, latitude, longitude,
                city, allUploadedImageUrl, houseCondition, propertyNature, propertyType, description, area, floorNumber,
                sellingPrice, isNegotiable, propertyName, address, propertyToBeUpdated.getStarCount(),
                propertyToBeUpdated.getStars(), propertyToBeUpdated.getHitCount(), propertyToBeUpdated.getHits(),
                propertyToBeUpdated.getPostedOn(), propertyToBeUpdated.getPostedOnLong(), propertyToBeUpdated.getPropertyId());
        Map<String, Object> postValues = post.toMap();

        Map<String, Object> childUpdates = new HashMap<>();
        // Overwrites the existing entries under the propertyId parameter instead of pushing a new
        // key.
        childUpdates.put("/post-sale/" + propertyId, postValues);
        childUpdates.put("/user-posts/" + user.getUid() + "/" + propertyId, postValues);

        // Update all wishlist entries as well
        Iterator itWishlistToBeUpdated = propertyToBeUpdated.getStars().entrySet().iterator();
        // Each stars entry maps a key to a wishlist id, and a copy of the listing is written to
        // /user-wishlist/key/id. For example, the entry "u1" → "w9" updates /user-wishlist/u1/w9
        // in the same atomic update.
        while (itWishlistToBeUpdated.hasNext()) {
            Map.Entry me = (Map.Entry) itWishlistToBeUpdated.next();
            log("Updating wishlistId : " + me.getValue());
            childUpdates.put("/user-wishlist/" + me.getKey() + "/" + me.getValue(), postValues);
        }

        mDatabase.updateChildren(childUpdates, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                hideDialog();
                if(databaseError == null) {
                    // Re-indexes the location on every successful update, overwriting the earlier
                    // GeoFire entry for the same id.
                    createGeoFireForThisProperty(propertyId, latitude, longitude);
                } else {
                    toast("Error on saving property details. Please check all your input");
                    Common.logException(getContext(), "Error while saving property detail", databaseError);
                }
            }
        });
    }

    /**
     * Stores the coordinates under post-sale-geo keyed by the property id. The next-screen event
     * is posted whether the geo write succeeds or fails. A null or empty id only shows a toast and
     * does not navigate.
     */
    public void createGeoFireForThisProperty(String propertyId, double latitude, double longitude) {
        if(propertyId!=null && !TextUtils.isEmpty(propertyId)) {
            DatabaseReference ref = FirebaseDatabase.getInstance().getReference("post-sale-geo");
            GeoFire geoFire = new GeoFire(ref);
            geoFire.setLocation(propertyId, new GeoLocation(latitude, longitude), new GeoFire.CompletionListener() {
                @Override
                public void onComplete(String key, DatabaseError error) {
                    hideDialog();
                    if (error == null) {
                        toast("Property saved successfully");
                    } else {
                        toast("Error on setting up geo fire");
                    }
                    redirectToNextScreen();
                }
            });
        } else {
            toast("Failed to add indexing of this property");
        }
    }

    /**
     * Bound to rbPlot's checked-change listener, which fires both when it becomes checked and when
     * another button in its group unchecks it. It reads isChecked rather than the callback value.
     */
    @OnCheckedChanged(R.id.rbPlot)
    public void onPlotSelected() {
        if(rbPlot.isChecked()) {
            rbFurnished.setEnabled(false);
            rbSemiFurnished.setEnabled(false);
            rbUnfurnished.setEnabled(false);

            rb1Bhk.setEnabled(false);
            rb2Bhk.setEnabled(false);
            rb3Bhk.setEnabled(false);
            rbOther.setEnabled(false);

            spFloor.setEnabled(false);
        } else {
            rbFurnished.setEnabled(true);
            rbSemiFurnished.setEnabled(true);
            rbUnfurnished.setEnabled(true);

            rb1Bhk.setEnabled(true);
            rb2Bhk.setEnabled(true);
            rb3Bhk.setEnabled(true);
            rbOther.setEnabled(true);

            spFloor.setEnabled(true);
        }
    }

    /**
     * Posts an event on the default EventBus; its subscriber decides which screen comes next.
     */
    private void redirectToNextScreen() {
        EventBus.getDefault().post(new BOEventData(6, 0));
    }

    /**
     * Tags every log line with this class's simple name.
     */
    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }
}
