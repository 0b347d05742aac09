/*
 * Drives a form for creating, editing and deleting a rent or sale property listing, with
 * subclasses supplying the rent and sale fragments through onRentSelection and onSaleSelection. A
 * location is chosen by first checking the device location settings and showing a consent dialog.
 * EventBus events then either open a place picker or take one GPS fix, and both paths reverse
 * geocode the point into cityFromApi and the coordinates. The city spinner is filled from the
 * Firebase cities node and must match cityFromApi, ignoring case, before onPropertySelection,
 * onSave or onUpdate hands off to the rent or sale fragment. Deletion removes the post from the
 * user's index and from the rent or sale nodes.
 */
package com.melratra.rny.property;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.auth.BoUser;
import com.melratra.rny.auth.login.LoginActivity;
import com.melratra.rny.core.base.BaseActivity;
import com.melratra.rny.core.components.FragmentImageUpload;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.other.BOEventData;
import com.melratra.rny.property.add.BoCity;
import com.melratra.rny.property.add.FragmentLocationConsent;
import com.melratra.rny.util.Common;
import com.melratra.rny.util.Const;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import de.greenrobot.event.EventBus;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.OnReverseGeocodingListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * A subclass must implement the two selection hooks and assign fragmentRent or fragmentSale, since
 * onSave, onUpdate and setDate call into them. The GoogleApiClient callback interfaces are needed
 * because EnableGPSAutoMatically registers this activity on its client.
 */
public abstract class PropertyActivity extends BaseActivity implements FragmentImageUpload.ImageUploadListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request codes that onActivityResult switches on; they only need to differ from one another.
     */
    private static final int REQUEST_IMAGE_PICK = 1;
    private static final int REQUEST_PLACE_PICKER = 2;
    private static final int REQUEST_ENABLE_LOCATION = 3;
    /**
     * Code passed by callers of setDate; only this value is forwarded to the rent fragment.
     */
    private static final int DATE_VACANT = 10;
    /**
     * Placeholder that validation treats the same as an empty locality, so a form where no place
     * was ever picked fails the locality check.
     */
    private static final String LOCALITY_DEFAULT_TEXT = "Select Property Location";
    private FragmentImageUpload fragmentImageUploader;
    /**
     * Latitude and longitude stay 0 until a picked place, a GPS fix, stored data or the test
     * branch sets them, and validation reads either coordinate being exactly 0 as no location.
     */
    private double latitude;
    private double longitude;
    @BindView(R.id.tvLocality)
    TextView tvLocality;
    /**
     * Set only by reverse geocoding, by bindPropertyData and by the test branch. Every save and
     * update compares it, ignoring case, with the spinner city. It is "" until then, and stays ""
     * for an address without a locality.
     */
    private String cityFromApi = "";
    /**
     * Stored city of the property being edited, set only in bindPropertyData; the city listener
     * selects it in the spinner again after each reload.
     */
    private String city;

    /**
     * Key of the post being edited, set by setEditMode and used by deleteProperty to address every
     * node it removes.
     */
    private String propertyId = "";

    @BindView(R.id.etOwnwerName)
    TextInputEditText etOwnwerName;
    @BindView(R.id.etContactNumber)
    TextInputEditText etContactNumber;
    @BindView(R.id.rbRent)
    RadioButton rbRent;
    @BindView(R.id.rbSell)
    RadioButton rbSell;
    @BindView(R.id.rgPropertyType)
    RadioGroup rgPropertyType;
    /**
     * Not assigned in this class; onSave, onUpdate and setDate use whichever matches the checked
     * radio button.
     */
    public FragmentRentBase fragmentRent;
    public FragmentSaleBase fragmentSale;
    @BindView(R.id.activity_add_property)
    LinearLayout activityAddProperty;
    /**
     * Written by onImageUploadComplete, while getAllUploadedImage reads the uploader fragment
     * directly instead.
     */
    private ArrayList<String> allUploadedImage;
    ArrayList<String> amenities;
    private BoProperty propertyToBeUpdated;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.spCity)
    Spinner spCity;
    @BindView(R.id.etPropertyName)
    TextInputEditText etPropertyName;
    @BindView(R.id.llEditMode)
    LinearLayout llEditMode;

    /**
     * Snapshots of the form fields, refreshed at the start of each validation method.
     */
    private String propertyNickName;
    private String ownerName;
    private String contactNumber;
    private String locality;
    /**
     * The query and its listener are kept so onDestroy can detach exactly the listener that
     * populateCities added.
     */
    private DatabaseReference cityRef;
    private Query cityRefQuery;
    private ValueEventListener valueEventListener;
    private DatabaseReference userRef;
    private ArrayList<String> cities;
    @BindView(R.id.etAddress)
    TextInputEditText etAddress;

    /**
     * Becomes true only when the landmark help dialog is closed with its Ok button.
     */
    boolean isInfoShownAlready = false;

    public BoProperty getPropertyToBeUpdated() {
        return propertyToBeUpdated;
    }

    public ArrayList<String> getAmenities() {
        return amenities;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getOwnerName() {
        return etOwnwerName.getText().toString();
    }

    public String getContactNumber() {
        return etContactNumber.getText().toString();
    }

    public String getLocality() {
        return tvLocality.getText().toString();
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Reads from the uploader fragment found in init, so it must not run before onCreate.
     */
    public ArrayList<String> getAllUploadedImage() {
        return fragmentImageUploader.getAllUploadedUrl();
    }

    public boolean isUploading() {
        return fragmentImageUploader.isUploading();
    }

    /**
     * Called with null for a new listing from onPropertySelection, or with the loaded property
     * from bindPropertyData.
     */
    public abstract void onRentSelection(BoProperty propertyToBeUpdated);

    public abstract void onSaleSelection(BoProperty propertyToBeUpdated);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the annotated views exist, and init needs
        // spCity bound before it attaches the spinner adapter.
        setContentView(R.layout.activity_add_property);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }


    @Override
    public void init() {
        // The upload fragment stays hidden until a property type is chosen or edit mode is set.
        fragmentImageUploader = (FragmentImageUpload) getSupportFragmentManager().findFragmentById(R.id.fragmentImageUpload);
        fragmentImageUploader.setVisibility(false);
        populateCities();
    }

    /**
     * Prefills the owner and contact fields from the user and resets the locality to the
     * placeholder; a null user instead gets a toast, is sent to LoginActivity, and this screen
     * finishes.
     */
    public void bindData(BoUser user) {
        if (user != null) {
            etOwnwerName.setText(user.getName());
            tvLocality.setText(LOCALITY_DEFAULT_TEXT);
            etContactNumber.setText(user.getContactNumber());
            // Test builds get fixed coordinates, a numbered nick name, a sample locality and a
            // matching city, so the location checks pass without picking a place.
            if (Const.IS_TEST) {
                latitude = 28.456343;
                longitude = 77.432432;
                etPropertyName.setText("Nick Name " + Common.getRandomInteger(111, 999));
                tvLocality.setText("Sample Office, Main Road, Sample City-000000");
                cityFromApi = "Gurgaon";
            }
        } else {
            toast("You session has been expired. Please login again");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Loads an existing property into the form for editing. Setting cityFromApi and the
     * coordinates from the stored data lets onUpdate's checks pass without choosing the location
     * again.
     */
    protected void bindPropertyData(BoProperty data) {
        propertyToBeUpdated = data;
        etOwnwerName.setText(propertyToBeUpdated.getOwnerName());
        tvLocality.setText(propertyToBeUpdated.getLocality());
        etPropertyName.setText(propertyToBeUpdated.getPropertyName());
        etContactNumber.setText(propertyToBeUpdated.getOwnerContactNumber());
        cityFromApi = propertyToBeUpdated.getCity();
        city = propertyToBeUpdated.getCity();
        latitude = propertyToBeUpdated.getLatitude();
        longitude = propertyToBeUpdated.getLongitude();
        etAddress.setText(propertyToBeUpdated.getAddress());
        // The type radio is checked in code and then both buttons are disabled, so the listing
        // cannot switch between rent and sale while editing.
        if (propertyToBeUpdated.isRented()) {
            rbRent.setChecked(true);
            onRentSelection(propertyToBeUpdated);
        } else {
            rbSell.setChecked(true);
            onSaleSelection(propertyToBeUpdated);
        }
        rbSell.setEnabled(false);
        rbRent.setEnabled(false);
        // If the city list has not loaded yet nothing is selected here; the listener in
        // populateCities applies city again once data arrives.
        prefFillCity(city);
        if (fragmentImageUploader != null) {
            fragmentImageUploader.fillData(propertyToBeUpdated.getImageUris(), propertyToBeUpdated.getImageUrl(), false);
        }
    }


    /**
     * Selects the spinner entry equal to the given name with exact case, unlike the
     * case-insensitive validation. For example, with cities ["Delhi", "Gurgaon"], "Gurgaon"
     * selects index 1 while "gurgaon" leaves the selection unchanged. An empty or null name only
     * shows a toast.
     */
    private void prefFillCity(String cityFromLocality) {

        if (TextUtils.isEmpty(cityFromLocality)) {
            toast("Please verify location of your property before saving detail");
            return;
        }

        if (cities != null && cities.size() > 0 && cityFromLocality != null && !cityFromLocality.isEmpty()) {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).equals(cityFromLocality)) {
                    spCity.setSelection(i);
                    break;
                }
            }
        }
    }


    /**
     * Fills the city spinner from the cities node, sorted by name. The listener stays attached until
     * onDestroy, so every remote change rebuilds the list and applies the stored city again.
     */
    private void populateCities() {
        // The adapter wraps this same list, so refilling it and calling notifyDataSetChanged
        // updates the spinner without building a new adapter.
        cities = new ArrayList();
        final ArrayAdapter<String> adapterCity = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, cities);
        spCity.setAdapter(adapterCity);

        cityRef = FirebaseDatabase.getInstance().getReference().child("cities");
        // keepSynced keeps a local copy of the cities node, so the list can come from the cache.
        cityRef.keepSynced(true);
        cityRefQuery = cityRef.orderByChild("name");

        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Empties the list before refilling it, so repeated data changes don't duplicate
                // names.
                cities.removeAll(cities);
                for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                    // This local city is a BoCity that shadows the field; the prefFillCity call
                    // below sees the String field again.
                    BoCity city = userSnapshot.getValue(BoCity.class);
                    cities.add(city.getName());
                }
                adapterCity.notifyDataSetChanged();
                prefFillCity(city);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        cityRefQuery.addValueEventListener(valueEventListener);
    }

    /**
     * Handler for the rent and sale radio buttons. The checks run in order and stop at the first
     * failure. Most failures clear the radio group so no type stays chosen, and the user must tap
     * a type again after fixing the field.
     */
    public void onPropertySelection(View view) {
        propertyNickName = etPropertyName.getText().toString();
        ownerName = etOwnwerName.getText().toString();
        contactNumber = etContactNumber.getText().toString();
        locality = tvLocality.getText().toString();

        if (TextUtils.isEmpty(propertyNickName)) {
            etPropertyName.setError("Enter Property Nick Name/PG Name");
            toast("Enter Property Nick Name/PG Name");
            rgPropertyType.clearCheck();
        } else if (TextUtils.isEmpty(ownerName)) {
            etOwnwerName.setError("Please provide input");
            rgPropertyType.clearCheck();
        } else if (TextUtils.isEmpty(contactNumber)) {
            etContactNumber.setError("Please provide input");
            rgPropertyType.clearCheck();

        } else if (contactNumber.length() != 10) {
            etContactNumber.setError("Contact number must be of 10 digit");
            rgPropertyType.clearCheck();
        } else if (TextUtils.isEmpty(locality) || locality.equals(LOCALITY_DEFAULT_TEXT)) {
            toast("Please select Property Location first");
            rgPropertyType.clearCheck();
        } else if (spCity.getSelectedItem() == null) {
            toast("Please wait for the city list to load");
            rgPropertyType.clearCheck();
        } else {
            // The comparison ignores case, e.g. "Gurgaon" matches "gurgaon".
            String city = spCity.getSelectedItem().toString().toLowerCase();
            if (!cityFromApi.toLowerCase().equals(city)) {
                toast("Your Selected locality does not belong to city " + city + ". Please choose correct locality.");
                rgPropertyType.clearCheck();

                return;
            } else if ((latitude == 0 || longitude == 0)) {
                toast("GPS co-ordinates are not available for this property. Please select locality again");
            } else {
                String address = etAddress.getText().toString();
                // An empty landmark is allowed; a 25-character one passes and a 26-character one
                // is rejected.
                if (!TextUtils.isEmpty(address) && address.length() > 25) {
                    toast("Additional detail of property can not be more than 25 characters");
                    etAddress.setError("25 characters only");
                } else {

                    // view is the tapped radio button. The hook runs only if the tap left it
                    // checked, and the save button and uploader are then shown either way.
                    boolean checked = ((RadioButton) view).isChecked();
                    switch (view.getId()) {
                        case R.id.rbRent:
                            if (checked) onRentSelection(null);

                            break;
                        case R.id.rbSell:
                            if (checked) onSaleSelection(null);

                            break;
                    }
                    btnSave.setVisibility(View.VISIBLE);
                    fragmentImageUploader.setVisibility(true);
                }
            }
        }
    }

    /**
     * Repeats the checks of onPropertySelection without clearing the chosen type, then lets the
     * checked type's fragment save. An empty cityFromApi is caught before the city comparison, so
     * the user is asked to pick a location rather than told the city mismatches.
     */
    @OnClick(R.id.btnSave)
    public void onSave() {
        propertyNickName = etPropertyName.getText().toString();
        ownerName = etOwnwerName.getText().toString();
        contactNumber = etContactNumber.getText().toString();
        locality = tvLocality.getText().toString();

        if (TextUtils.isEmpty(propertyNickName)) {
            etPropertyName.setError("Enter Property Nick Name/PG Name");
            toast("Enter Property Nick Name/PG Name");

        } else if (TextUtils.isEmpty(ownerName)) {
            etOwnwerName.setError("Please provide input");
        } else if (TextUtils.isEmpty(contactNumber)) {
            etContactNumber.setError("Please provide input");
        } else if (contactNumber.length() != 10) {
            etContactNumber.setError("Contact number must be of 10 digit");
        } else if (spCity.getSelectedItem() == null) {
            toast("Please wait for the city list to load");
        } else {
            String city = spCity.getSelectedItem().toString().toLowerCase();
            if (cityFromApi.toLowerCase().equals("")) {
                toast("Please select Property Location first");
            } else if (!cityFromApi.toLowerCase().equals(city)) {
                toast("Your selected locality doesn't belong to the city " + city);
                return;
            } else if (TextUtils.isEmpty(locality) || locality.equals(LOCALITY_DEFAULT_TEXT)) {
                toast("Please select locality of property");
            } else if ((latitude == 0 || longitude == 0)) {
                toast("GPS co-ordinates are not available for this property. Please select locality again");
            } else {
                String address = etAddress.getText().toString();
                if (!TextUtils.isEmpty(address) && address.length() > 25) {
                    toast("Additional detail of property can not be more than 25 characters");
                    etAddress.setError("25 characters only");
                } else {
                    // If neither radio is checked, nothing is saved and no message is shown.
                    if (rbRent.isChecked()) {
                        fragmentRent.onSave();
                    } else if (rbSell.isChecked()) {
                        fragmentSale.onSave();
                    }
                }
            }
        }
    }


    /**
     * Asks for confirmation; only the OK button leads to deleteProperty, and cancel does nothing.
     */
    @OnClick(R.id.btnDelete)
    public void onDelete() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert);
        builder.setTitle("Delete Property");
        builder.setMessage("Are you sure?");

        String positiveText = getString(android.R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteProperty();
                    }
                });

        String negativeText = getString(android.R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Removes the post from the user's list and from the data and geo nodes of its type, chosen by
     * whether the rent radio is checked. The removals are not awaited, so the success toast and
     * finish run at once whatever their outcome.
     */
    public void deleteProperty() {
        FirebaseDatabase.getInstance().getReference("user-posts").child(Common.getUid()).child(propertyId).removeValue();


        if (rbRent.isChecked()) {
            FirebaseDatabase.getInstance().getReference("post-rent").child(propertyId).removeValue();
            FirebaseDatabase.getInstance().getReference("post-rent-geo").child(propertyId).removeValue();
        } else {
            FirebaseDatabase.getInstance().getReference("post-sale").child(propertyId).removeValue();
            FirebaseDatabase.getInstance().getReference("post-sale-geo").child(propertyId).removeValue();
        }

        toast("Your post has been deleted successfully");
        finish();
    }

    /**
     * Makes the landmark field editable and, until the user has pressed Ok once, explains what to
     * write there.
     */
    @OnClick(R.id.tvAddress)
    public void onLandmarkClick() {
        etAddress.setFocusableInTouchMode(true);

        if (!isInfoShownAlready) {
            new AlertDialog.Builder(this)
                    .setTitle("Mention Property Landmark(Optional)").setMessage("Here you can mention nearest famous landmark of your property like school, mall, shop etc..so that people can search you easily.")
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    isInfoShownAlready = true;
                                    etAddress.setFocusableInTouchMode(true);
                                }

                            }).show();
        }
    }

    /**
     * Counterpart of onSave for edit mode that hands off to the fragment's onUpdate. cityFromApi
     * normally comes from bindPropertyData here, so an empty value just fails the city comparison.
     */
    @OnClick(R.id.btnUpdate)
    public void onUpdate() {
        propertyNickName = etPropertyName.getText().toString();
        ownerName = etOwnwerName.getText().toString();
        contactNumber = etContactNumber.getText().toString();
        locality = tvLocality.getText().toString();

        if (TextUtils.isEmpty(propertyNickName)) {
            etPropertyName.setError("Enter Property Nick Name/PG Name");
            toast("Enter Property Nick Name/PG Name");

        } else if (TextUtils.isEmpty(ownerName)) {
            etOwnwerName.setError("Please provide input");
        } else if (TextUtils.isEmpty(contactNumber)) {
            etContactNumber.setError("Please provide input");
        } else if (contactNumber.length() != 10) {
            etContactNumber.setError("Contact number must be of 10 digit");
        } else if (spCity.getSelectedItem() == null) {
            toast("Please wait for the city list to load");
        } else {
            String city = spCity.getSelectedItem().toString().toLowerCase();
            if (!cityFromApi.toLowerCase().equals(city)) {
                toast("Your Selected locality does not belong to city " + city + ". Please choose correct locality.");

                return;
            } else if (!cityFromApi.toLowerCase().equals(city)) {
                toast("Your selected locality doesn't belong to the city " + city);
                return;
            } else if (TextUtils.isEmpty(locality) || locality.equals(LOCALITY_DEFAULT_TEXT)) {
                toast("Please select locality of property");
            } else if ((latitude == 0 || longitude == 0)) {
                toast("GPS co-ordinates are not available for this property. Please select locality again");
            } else {
                String address = etAddress.getText().toString();
                if (!TextUtils.isEmpty(address) && address.length() > 25) {
                    toast("Additional detail of property can not be more than 25 characters");
                    etAddress.setError("25 characters only");
                } else {

                    if (rbRent.isChecked()) {
                        fragmentRent.onUpdate();
                    } else if (rbSell.isChecked()) {
                        fragmentSale.onUpdate();
                    }
                }
            }
        }
    }


    /**
     * Switches the form to editing the given post: the edit-mode layout replaces the save button
     * and the uploader is shown right away.
     */
    protected void setEditMode(String postId) {
        this.propertyId = postId;
        llEditMode.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);
        fragmentImageUploader.setVisibility(true);
    }

    /**
     * Starts the location flow with a settings check that leads to the consent dialog.
     */
    @OnClick(R.id.tv_choose_locality)
    public void chooseLocation() {
        EnableGPSAutoMatically();
    }


    public void showLocationConsent() {
        FragmentLocationConsent locationConsent = FragmentLocationConsent.newInstance();
        locationConsent.show(getSupportFragmentManager(), "location");
    }

    /**
     * The picked place comes back to onActivityResult under REQUEST_PLACE_PICKER; the two catch
     * blocks cover a Play services install that needs updating or is absent.
     */
    private void openPlacePicker() {

        PlacePicker.IntentBuilder picker = new PlacePicker.IntentBuilder();
        try {
            startActivityForResult(picker.build(this), REQUEST_PLACE_PICKER);
        } catch (GooglePlayServicesRepairableException e) {
            toast("You need to update google play service in order to use this feature");
            updateStatus("You need to update google play service in order to use this feature");
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            toast("This feature requires Google play service to work.");
            updateStatus("This feature requires Google play service to work.");
            e.printStackTrace();
        }
    }

    private void updateStatus(String msg) {
        toast(msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            case REQUEST_IMAGE_PICK:
                if (resultCode == RESULT_OK) {
                    // Get the url from data
                    final Uri selectedImage = imageReturnedIntent.getData();
                    // The picked image's Uri goes to the uploader, which adds it to its own set of
                    // images.
                    fragmentImageUploader.addNewUri(selectedImage);
                }
                break;
            case REQUEST_PLACE_PICKER:
                if (resultCode == RESULT_OK) {
                    Place place = PlacePicker.getPlace(imageReturnedIntent, this);
                    updatePlace(place);
                } else {
                    updateStatus("You have not updated your property location");
                }
                break;
            case REQUEST_ENABLE_LOCATION:
                if (resultCode == RESULT_OK) {
                    // Once the user accepts the settings change, the flow resumes at the consent
                    // dialog, as it does on an immediate settings success.
                    showLocationConsent();
                } else {
                    toast("You must enable location services to use this feature");
                }
                break;
        }

    }

    /**
     * Stores the place's address and coordinates at once, then reverse geocodes them to set
     * cityFromApi. If geocoding yields nothing, the crash log records the coordinates and
     * cityFromApi keeps its earlier value.
     */
    private void updatePlace(Place place) {
        if (place == null) return;
        tvLocality.setText(place.getAddress());
        latitude = place.getLatLng().latitude;
        longitude = place.getLatLng().longitude;

        // reverse geocode the picked point to find its city
        Location locationToBrodcast = new Location("network");
        locationToBrodcast.setLatitude(latitude);
        locationToBrodcast.setLongitude(longitude);


        SmartLocation.with(getApplicationContext()).geocoding()
                .reverse(locationToBrodcast, new OnReverseGeocodingListener() {
                    @Override
                    public void onAddressResolved(Location original, List<Address> results) {
                        if (results == null || results.size() <= 0) {
                            FirebaseCrash.log("Not able to decode using smartlocation.");
                            if (results != null)
                                FirebaseCrash.log("address received : " + results + "for latitude: " + latitude + " , long : " + longitude);
                            else
                                FirebaseCrash.log("address received as null for latitude: " + latitude + " , long : " + longitude);

                            toast("Not able to locate the place using Google map. Kindly put address manually");

                            return;
                        }
                        Address address = results.get(0);
                        cityFromApi = address.getLocality() == null ? "" : address.getLocality();
                        stopLocationService();
                        // Gets the raw locality, so a null locality only produces the
                        // verify-location toast.
                        prefFillCity(address.getLocality());


                    }

                });

    }


    /**
     * Runs on the main thread for events posted to the default EventBus while this activity is
     * started. Event 13 opens the place picker, 14 takes a GPS fix, 6 closes the screen, and 25,
     * 26 and 27 go to login.
     */
    public void onEventMainThread(BOEventData data) {
        int eventType = data.eventType;

        switch (eventType) {
            case 25:
                redirectToLogin(false);
            case 27:
                redirectToLogin(false);
            case 26:
                redirectToLogin(false);
                break;
            case 13:
                toast("Please choose your landmark...");
                openPlacePicker();
                break;
            case 14:
                toast("Fetching your current location");
                getCurrentLocation();
                break;
            case 6:
                finish();
                break;

        }
    }


    /**
     * Takes one GPS fix after checking that location services are on and a provider is available.
     * The coordinates are stored as soon as the fix arrives, while the locality text and
     * cityFromApi change only when reverse geocoding returns an address.
     */
    private void getCurrentLocation() {
        if (!(SmartLocation.with(this.getApplicationContext()).location().state().locationServicesEnabled())) {
            toast("Please enable your location service");

            return;
        } else if (!SmartLocation.with(this.getApplicationContext()).location().state().isAnyProviderAvailable()) {
            toast("None of the provider are available. Please start location service");

            return;
        }
        SmartLocation.with(getApplicationContext()).location().oneFix().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {

                if (location != null) {

                    latitude = location.getLatitude();
                    longitude = location.getLongitude();


                    SmartLocation.with(getApplicationContext()).geocoding()
                            .reverse(location, new OnReverseGeocodingListener() {
                                @Override
                                public void onAddressResolved(Location original, List<Address> results) {
                                    if (results != null && results.size() > 0) {
                                        Address address = results.get(0);
                                        // Unlike the place picker path, the locality text here is
                                        // built from the geocoded Address by
                                        // Common.getFormattedAddress.
                                        String postalAddress = Common.getFormattedAddress(address);
                                        tvLocality.setText(postalAddress);
                                        cityFromApi = address.getLocality() == null ? "" : address.getLocality();
                                        stopLocationService();
                                        prefFillCity(address.getLocality());
                                    } else
                                        toast("A network error (such as timeout, interrupted connection or unreachable host) has occurred");
                                }

                            });

                } else {
                    // A null fix stops location updates without changing any field.
                    stopLocationService();
                }

            }

        });
    }

    /**
     * Stops SmartLocation's location updates, either after a fix has been geocoded or when no fix
     * arrived.
     */
    private void stopLocationService() {
        SmartLocation.with(this.getApplicationContext()).location().stop();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the activity is
        // stopped do not reach onEventMainThread.
        EventBus.getDefault().register(this);
        registerAuthListener();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Detaches the city listener added in populateCities; cityRefQuery is set during onCreate,
        // before this can run.
        cityRefQuery.removeEventListener(valueEventListener);
        super.onDestroy();
    }

    @Override
    public void log(String message) {
    }

    @Override
    public void onImageUploadComplete(ArrayList<String> allUploadedUri) {
        // Records the upload list reported by the uploader.
        allUploadedImage = allUploadedUri;
    }

    @Override
    public void onImageUploadFailed() {
        toast("This image is not properly downloaded in your phone. Please choose other image");
    }

    /**
     * Forwards a picked date to the rent fragment only when whichDate is DATE_VACANT; other codes,
     * and a call with no rent fragment, are ignored.
     */
    public void setDate(int whichDate, String toString) {
        if (fragmentRent == null) return;
        if (whichDate == DATE_VACANT) {
            fragmentRent.setDate(toString);
        }
    }

    /**
     * Throws if the spinner has no selection. onSave and onUpdate check for a selection before
     * handing off to the fragments.
     */
    public String getCity() {
        return this.spCity.getSelectedItem().toString();
    }


    public String getPropertyName() {
        return etPropertyName.getText().toString();
    }

    /**
     * Builds a new client on every call, so the null check is always true, and disconnects it once
     * the settings result arrives. The settings check is issued right after connect() without
     * waiting for onConnected. It asks for high accuracy with updates every 30 s, and no faster
     * than every 5 s.
     */
    private void EnableGPSAutoMatically() {
        GoogleApiClient googleApiClient = null;
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            googleApiClient.connect();
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

            // setAlwaysShow asks Play services to show the settings dialog without its option to
            // stop asking.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            final GoogleApiClient client = googleApiClient;
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    client.disconnect();
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied. The client can
                            // initialize location requests here.
                            showLocationConsent();
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied, but this can be fixed
                            // by showing the user a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult(PropertyActivity.this, REQUEST_ENABLE_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way
                            // to fix the settings so we won't show the dialog.
                            toast("Setting change not allowed in this device");
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Raw landmark text; onSave and onUpdate reject it when longer than 25 characters.
     */
    public String getAddress() {
        return etAddress.getText().toString();
    }
}
