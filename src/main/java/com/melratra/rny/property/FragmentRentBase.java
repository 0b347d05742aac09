/*
 * Collects a rental's details from a form, validates them and writes a single multi-path update to
 * the listing, the owner's copy and, when editing, each wishlist copy. Once that succeeds, it
 * indexes the location with GeoFire and posts event 6 on the EventBus. The host PropertyActivity
 * supplies the location, owner details and uploaded images, provides the old listing for edits,
 * and passes picked dates back through setDate. Choices and amenities are saved as the buttons'
 * visible text, and fillData restores them by matching that same text.
 */
package com.melratra.rny.property;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseFragment;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.other.BOEventData;
import com.melratra.rny.property.bo.BoPostRent;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The rent twin of FragmentSaleBase: the rent form of the add/edit screens, written to post-rent,
 * user-posts and post-rent-geo.
 */
public class FragmentRentBase extends BaseFragment {
    /**
     * The request code passed to the screen's setDate so that it routes the picked date back to
     * this fragment.
     */
    private static final int DATE_VACANT = 10;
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
    @BindView(R.id.rbPg)
    RadioButton rbPg;
    @BindView(R.id.rbOther)
    RadioButton rbOther;
    @BindView(R.id.rbAboutToVacant)
    RadioButton rbAboutToVacant;
    @BindView(R.id.cbFamily)
    RadioButton rbFamily;
    @BindView(R.id.cbAny)
    RadioButton rbAny;
    @BindView(R.id.cbBoysPG)
    RadioButton rbBoys;
    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.cb3)
    CheckBox cb3;
    @BindView(R.id.cb4)
    CheckBox cb4;
    @BindView(R.id.cb5)
    CheckBox cb5;
    @BindView(R.id.cb6)
    CheckBox cb6;
    @BindView(R.id.cb7)
    CheckBox cb7;
    @BindView(R.id.cb8)
    CheckBox cb8;
    @BindView(R.id.etRent)
    EditText etRent;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.rgCondition)
    RadioGroup rgCondition;
    @BindView(R.id.rgPropertyType)
    RadioGroup rgPropertyType;
    @BindView(R.id.llWhom)
    LinearLayout llWhom;
    @BindView(R.id.rgWhom)
    RadioGroup rgWhom;
    @BindView(R.id.rgVacant)
    RadioGroup rgAvailability;
    @BindView(R.id.spFloor)
    Spinner spFloor;
    @BindView(R.id.isNegotiable)
    CheckBox cbIsNegotiable;
    @BindView(R.id.tvAvailableFrom)
    TextView tvAvailableFrom;
    @BindView(R.id.rgPropertyNature)
    RadioGroup rgPropertyNature;

    /**
     * The inflated root; checkedText looks up the selected radio button within it.
     */
    View view;

    /**
     * Index 0 is the prompt entry, which save rejects as an unselected floor.
     */
    private String[] allFloors;

    /**
     * Set only by fillData. onUpdate writes under this key, so fillData must run before an update.
     */
    private String propertyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout parameters are not applied.
        view = inflater.inflate(R.layout.fragment_property_rent, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void init() {
        allFloors = getResources().getStringArray(R.array.array_floors);
        spFloor.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, allFloors));
    }

    /**
     * Loads an existing listing into the form; radio buttons and amenity boxes are matched by their
     * exact text. The room type is checked before the audience, as choosing PG presets Boys PG.
     */
    public void fillData(BoProperty property) {
        propertyId = property.getPropertyId();
        // A value that matches no button leaves that group unchanged.
        check(rgPropertyNature, property.getPropertyNature());
        check(rgCondition, property.getPropertyCondition());
        check(rgPropertyType, property.getPropertyType());
        check(rgWhom, property.getForWhom());
        check(rgAvailability, property.getAvailability());
        // Selects the first floor whose text matches exactly; with no match, the spinner keeps its
        // current choice.
        for (int i = 0; i < allFloors.length; i++) {
            if (allFloors[i].equals(property.getFloorNumber())) {
                spFloor.setSelection(i);
                break;
            }
        }
        for (CheckBox cb : amenityBoxes()) {
            // A null amenity list unchecks every box.
            cb.setChecked(property.getAmenities() != null && property.getAmenities().contains(cb.getText().toString()));
        }
        etRent.setText(property.getRent());
        tvAvailableFrom.setText(property.getAvailableFrom());
        cbIsNegotiable.setChecked(property.isNegotiable());
    }

    private void check(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Assumes every child of the group is a RadioButton; any other child would make the
            // cast throw.
            RadioButton rb = (RadioButton) group.getChildAt(i);
            if (rb.getText().toString().equals(text)) {
                rb.setChecked(true);
                break;
            }
        }
    }

    private CheckBox[] amenityBoxes() {
        // The order is fixed, and the saved amenities follow it.
        return new CheckBox[]{cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8};
    }

    // With nothing checked the id is -1, findById gives null and getText throws.
    private String checkedText(RadioGroup group) {
        return ((RadioButton) ButterKnife.findById(view, group.getCheckedRadioButtonId())).getText().toString();
    }

    public void onSave() {
        // A null old listing makes save create a new key and start all counters fresh.
        save(null);
    }

    /**
     * Same flow as onSave, but it rewrites the listing under propertyId, keeping its stars, hits and
     * posting time, and rewrites its wishlist copies.
     */
    public void onUpdate() {
        save(((PropertyActivity) getActivity()).getPropertyToBeUpdated());
    }

    /**
     * Reads the form, checks it and writes the listing. Every check shows a toast and returns, so
     * nothing is written until all checks pass.
     */
    private void save(BoProperty old) {
        String propertyNature, propertyCondition, propertyType, forWhom, availability, floorNumber;
        try {
            // The try block also catches the NullPointerException from checkedText when a group
            // has no selection.
            propertyNature = checkedText(rgPropertyNature);
            propertyCondition = checkedText(rgCondition);
            propertyType = checkedText(rgPropertyType);
            forWhom = checkedText(rgWhom);
            availability = checkedText(rgAvailability);
            floorNumber = spFloor.getSelectedItem().toString();
        } catch (Exception e) {
            toast("Please select all property parameters");
            return;
        }
        // Only "About to vacant" keeps a date; a date picked before choosing another option is dropped.
        String availableFrom = rbAboutToVacant.isChecked() ? tvAvailableFrom.getText().toString() : "";
        if (rbAboutToVacant.isChecked() && TextUtils.isEmpty(availableFrom)) {
            toast("Please choose the date from which it will be vacant");
            return;
        }
        // Catches the prompt entry, which means no floor was chosen.
        if (floorNumber.equals(allFloors[0])) {
            toast("Please select floor number");
            return;
        }
        String rent = etRent.getText().toString();
        if (TextUtils.isEmpty(rent)) {
            toast("Please mention monthly rent");
            return;
        }
        long formattedRent;
        try {
            // Non-digit input and values too large for a long both end here.
            formattedRent = Long.parseLong(rent);
        } catch (Exception e) {
            toast("Please provide correct rent");
            return;
        }
        // Both limits are inclusive: 1000 and 1000000 pass, while 999 and 1000001 are rejected.
        if (formattedRent < 1000 || formattedRent > 1000000) {
            toast("Rent should be in between 1,000 and 10,00,000");
            return;
        }
        PropertyActivity parent = (PropertyActivity) getActivity();
        // Saving waits for image uploads to finish, so that the image list written below is
        // complete.
        if (parent.isUploading()) {
            toast("Please wait for uploading to be finished");
            return;
        }
        ArrayList<String> amenities = new ArrayList<>();
        for (CheckBox cb : amenityBoxes()) {
            if (cb.isChecked()) amenities.add(cb.getText().toString());
        }

        showProgressDialog("Saving property", "Please wait..");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        boolean isNew = old == null;
        // A new listing gets a fresh push key under post-rent; an edit reuses the loaded id.
        final String key = isNew ? mDatabase.child("post-rent").push().getKey() : propertyId;
        long now = Common.getTimestamp();
        final double latitude = parent.getLatitude(), longitude = parent.getLongitude();
        // For a new listing, stars and hits start empty, starCount starts at 0 and hitCount at 1,
        // and the posting time is now. An edit carries over the old listing's values.
        Map<String, Object> postValues = new BoPostRent(parent.getOwnerName(), user.getEmail(),
                parent.getContactNumber(), parent.getLocality(), latitude, longitude, parent.getCity(),
                parent.getAllUploadedImage(), propertyCondition, propertyNature, propertyType, floorNumber,
                cbIsNegotiable.isChecked(), parent.getPropertyName(), parent.getAddress(),
                isNew ? 0 : old.getStarCount(), isNew ? new HashMap<String, String>() : old.getStars(),
                isNew ? 1 : old.getHitCount(), isNew ? new HashMap<String, Boolean>() : old.getHits(),
                isNew ? Common.convertLongToDate(now) : old.getPostedOn(), isNew ? now : old.getPostedOnLong(),
                key, rent, forWhom, availability, availableFrom, amenities).toMap();

        // The same map is written to each path, so every copy holds identical data.
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/post-rent/" + key, postValues);
        childUpdates.put("/user-posts/" + user.getUid() + "/" + key, postValues);
        if (!isNew) {
            // Each star's key is a user id and its value is that user's wishlist entry id, which
            // gives paths like /user-wishlist/u1/k.
            for (Map.Entry<String, String> me : old.getStars().entrySet()) {
                childUpdates.put("/user-wishlist/" + me.getKey() + "/" + me.getValue(), postValues);
            }
        }

        // All paths commit together or none of them do; the geo index is written only after
        // success.
        mDatabase.updateChildren(childUpdates, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                hideDialog();
                if (databaseError == null) {
                    createGeoFireForThisProperty(key, latitude, longitude);
                } else {
                    toast("Error on saving property details. Please check all your input");
                    Common.logException(getContext(), "Error while saving property detail", databaseError);
                }
            }
        });
    }

    private void createGeoFireForThisProperty(String propertyId, double latitude, double longitude) {
        // This guards against an empty key, which would make an unusable geo entry.
        if (TextUtils.isEmpty(propertyId)) {
            toast("Failed to add indexing of this property");
            return;
        }
        // A GeoFire index under post-rent-geo, keyed by property id, allows location queries over
        // rentals.
        GeoFire geoFire = new GeoFire(FirebaseDatabase.getInstance().getReference("post-rent-geo"));
        geoFire.setLocation(propertyId, new GeoLocation(latitude, longitude), new GeoFire.CompletionListener() {
            @Override
            public void onComplete(String key, DatabaseError error) {
                toast(error == null ? "Property saved successfully" : "Error on setting up geo fire");
                // Posted whether or not the geo write failed; only the toast differs between the
                // two outcomes.
                EventBus.getDefault().post(new BOEventData(6, 0));
            }
        });
    }

    public void setDate(String date) {
        tvAvailableFrom.setText(date);
        // Setting a date also selects "About to vacant", which is the option save requires before
        // it keeps a date.
        rbAboutToVacant.setChecked(true);
    }

    /**
     * As in the rent filter: PG turns off Family and Any and selects Boys PG; unchecking it only
     * turns the two back on.
     */
    public void onPgSelected() {
        boolean pg = rbPg.isChecked();
        if (pg) {
            rbFamily.setChecked(false);
            rbAny.setChecked(false);
            rbBoys.setChecked(true);
        }
        // The two options stay disabled for as long as PG is checked, whichever branch ran above.
        rbFamily.setEnabled(!pg);
        rbAny.setEnabled(!pg);
    }

    /**
     * Asks for the date from which the property is vacant, from today on; the choice reaches
     * setDate(String) through the screen's setDate(DATE_VACANT, text).
     */
    public void onAboutToVacant() {
        // Today is used both as the dialog's starting date and as its minimum date.
        Calendar today = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar date = Calendar.getInstance();
                // The month is zero-based, as the picker delivers it. The time of day is still the
                // current time, since only the year, month and day are replaced.
                date.set(year, month, day);
                ((PropertyActivity) getActivity()).setDate(DATE_VACANT, Common.convertLongToDate(date.getTimeInMillis()));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Earlier days cannot be picked, but a time earlier today can, because the minimum is now.
        picker.getDatePicker().setMinDate(today.getTimeInMillis());
        picker.show();
    }

    public void onOccupied() {
        // Clearing the date means a later switch back to "About to vacant" starts without a date,
        // and save asks for one.
        tvAvailableFrom.setText(null);
    }

    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }
}
