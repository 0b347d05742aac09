/*
 * Robolectric tests for the rent form of the add and edit property screens: adding a rental,
 * filling the edit form from a stored rental and updating it, deleting it, and the order in which
 * the form's checks stop a save. Each test signs in first, then either walks the add screen to the
 * rent form with openAddRentForm or stores a rental with seedRental and opens the edit screen on
 * its key. Views are reached by id through small helpers, and each action idles the main looper
 * for a 50 ms frame so dialogs, spinners and database callbacks settle before assertions. Stored
 * results are read back with Db.read.
 */
package com.melratra.rny.property.rent;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.melratra.rny.Db;
import com.melratra.rny.R;
import com.melratra.rny.Screens;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.property.add.AddPropertyActivity;
import com.melratra.rny.property.bo.BoPostRent;
import com.melratra.rny.property.edit.EditPropertyActivity;

import io.nlopez.smartlocation.SmartLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rent form of the add/edit property screens: add, edit and delete a rental, and the form's checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class RentFormTest {
    /**
     * User id under which the owner's user-posts copy of each rental is written and read back.
     */
    private static final String UID = "7c4ff521-986b-3ff8-9294-40beec01972d";
    /**
     * One more than the current year as text, so the picked vacating date always lies in the
     * future whatever year the tests run.
     */
    private static final String NEXT_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
    /**
     * The screen under test, add or edit, set by openAddRentForm or openEdit.
     */
    private Activity activity;

    // Robolectric does not create manifest providers at start, so the test starts the Firebase one (seed, auth).
    @Before
    public void signIn() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("demo@example.com", "demo123");
        idle();
    }

    // Long enough for a frame, so the spinners lay out their selection.
    private static void idle() {
        // idleFor also moves the looper clock 50 ms, so tasks posted with a delay inside that
        // window run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void click(int id) {
        // Looks the view up by id in the whole screen, so with duplicate ids the first match in
        // the tree is the one tapped.
        activity.findViewById(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean checked(int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /** Taps the screen's Save (the rent form's own hidden btnSave comes first in the tree) or Update. */
    private void save(int button, String toast) {
        ViewGroup form = activity.findViewById(R.id.activity_add_property);
        // The screen's own Save is the child just before llEditMode in the outer layout, which
        // findViewById by id would not return.
        View save = form.getChildAt(form.indexOfChild(activity.findViewById(R.id.llEditMode)) - 1);
        (button == R.id.btnSave ? save : activity.findViewById(button)).performClick();
        idle();
        // Every save is checked by its toast, so each call both acts and asserts.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The add screen with a nickname, a place picked in Gurgaon, and the rent form open. */
    private void openAddRentForm() {
        activity = Robolectric.setupActivity(AddPropertyActivity.class);
        idle();
        type(R.id.etPropertyName, "Green Stay PG");
        Address address = new Address(Locale.ENGLISH);
        address.setLocality("Gurgaon");
        // The geocoder answers with one address whose locality is Gurgaon and no address line,
        // which is what makes the city match.
        shadowOf(SmartLocation.with(activity).geocoding().getGeocoder()).setFromLocation(Collections.singletonList(address));
        click(R.id.tvLocality);
        // Tapping the locality shows the location dialog; its landmark button is expected to start
        // the place picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLandmark).performClick();
        idle();
        Intent place = new Intent().putExtra("address", "Sector 29, Gurgaon").putExtra("latitude", 28.4595).putExtra("longitude", 77.0266);
        // The started picker is answered with fixed address and coordinate extras that stand for
        // the chosen place.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, place);
        idle();
        // With the nickname and location in place, rbRent opens the rent form.
        click(R.id.rbRent);
    }

    /** Picks 12 January of next year in the date picker that is open. */
    private static void pickDate() {
        // Calendar.JANUARY is the zero-based month constant; confirming with the positive button
        // gives the text 12 Jan and NEXT_YEAR on the form.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(Integer.parseInt(NEXT_YEAR), Calendar.JANUARY, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A PG for girls, about to vacant, with a wishlist copy, stored as the rent form stores it. */
    private static String seedRental() {
        // A pushed key is unique per call, so each test stores its own rental.
        String key = FirebaseDatabase.getInstance().getReference("post-rent").push().getKey();
        // editRentalFillsFormAndUpdates expects the stored Lift and Gym amenities to check cb3 and
        // cb8, and the star and hit counts to survive the update.
        Map<String, Object> post = new BoPostRent("Demo Owner", "demo@example.com", "9876543210", "Sector 29, Gurgaon",
                28.4595, 77.0266, "Gurgaon", new ArrayList<String>(), "Semi Furnished", "Independent House", "PG", "1st",
                true, "Rose PG", "", 1, Collections.singletonMap("friend", "wish1"), 7, new HashMap<String, Boolean>(),
                "01 Mar 2025", 1740787200000L, key, "6000", "Girls PG", "About to vacant", "12 Jan " + NEXT_YEAR,
                new ArrayList<>(Arrays.asList("Lift", "Gym"))).toMap();
        // One updateChildren call writes the post, the owner's copy and a wishlist copy with the
        // same map.
        Map<String, Object> updates = new HashMap<>();
        updates.put("post-rent/" + key, post);
        updates.put("user-posts/" + UID + "/" + key, post);
        updates.put("user-wishlist/friend/wish1", post);
        FirebaseDatabase.getInstance().getReference().updateChildren(updates, null);
        // The geo entry sits at the post's own coordinates, so the delete test can check that it
        // goes away.
        new GeoFire(FirebaseDatabase.getInstance().getReference("post-rent-geo")).setLocation(key, new GeoLocation(28.4595, 77.0266));
        idle();
        return key;
    }

    private void openEdit(String key) {
        // The edit screen loads the post whose key is passed as exPropertyId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPropertyActivity.class).putExtra("exPropertyId", key);
        activity = Robolectric.buildActivity(EditPropertyActivity.class, intent).setup().get();
        idle();
    }

    @Test
    public void addRentalWithPgAndVacatingDate() throws Exception {
        openAddRentForm();
        click(R.id.rbRentResidential);
        click(R.id.rbFurnished);
        click(R.id.rbPg);
        assertTrue(checked(R.id.cbBoysPG));
        ((Spinner) activity.findViewById(R.id.spFloor)).setSelection(3);
        click(R.id.cb1);
        click(R.id.cb4);
        type(R.id.etRent, "8500");
        click(R.id.isNegotiable);
        click(R.id.rbAboutToVacant);
        pickDate();
        assertEquals("12 Jan " + NEXT_YEAR, text(R.id.tvAvailableFrom));
        View form = activity.findViewById(R.id.activity_add_property);
        // Ends the check-mark animations before the screen is captured.
        form.jumpDrawablesToCurrentState(); // ends the check-mark animations for the picture
        Screens.save(form, "rent_add");

        save(R.id.btnSave, "Property saved successfully");
        assertTrue(activity.isFinishing());
        DataSnapshot post = Db.read("post-rent").getChildren().iterator().next();
        BoProperty property = post.getValue(BoProperty.class);
        // A price range of 8500 to 8500 passes only when the stored rent is exactly 8500.
        assertTrue(property.isRented() && property.isRentPriceInBetween(8500, 8500));
        assertEquals("Green Stay PG|Gurgaon|Residential Apartment|Furnished|PG|Boys PG|2nd|Parking, Wi-Fi|true",
                property.getPropertyName() + "|" + property.getCity() + "|" + property.getPropertyNature() + "|"
                        + property.getPropertyCondition() + "|" + property.getPropertyType() + "|" + property.getForWhom()
                        + "|" + property.getFloorNumber() + "|" + property.getAmenitiesAsText() + "|" + property.isNegotiable());
        assertEquals("Available from 12 Jan " + NEXT_YEAR, property.getAvailabilityToDisplay());
        assertEquals(post.getValue(), Db.read("user-posts/" + UID + "/" + post.getKey()).getValue());
        // Besides the post, the owner's copy must match it and a geo entry must exist under the
        // same key.
        assertTrue(Db.read("post-rent-geo/" + post.getKey()).exists());
    }

    @Test
    public void editRentalFillsFormAndUpdates() throws Exception {
        String key = seedRental();
        openEdit(key);
        assertTrue(checked(R.id.rbRentSelf) && checked(R.id.rbSemiFurnished) && checked(R.id.rbPg));
        assertTrue(checked(R.id.cbGirlsPG) && !activity.findViewById(R.id.cbFamily).isEnabled());
        assertTrue(checked(R.id.cb3) && checked(R.id.cb8) && !checked(R.id.cb1) && checked(R.id.isNegotiable) && checked(R.id.rbAboutToVacant));
        assertEquals("1st", ((Spinner) activity.findViewById(R.id.spFloor)).getSelectedItem());
        assertEquals("6000", text(R.id.etRent));
        assertEquals("12 Jan " + NEXT_YEAR, text(R.id.tvAvailableFrom));
        Screens.save(activity.findViewById(R.id.activity_add_property), "rent_edit");

        type(R.id.etRent, "6500");
        // Switching to occupied changes the stored availability text, while star count, hit count
        // and posting date must keep their seeded values.
        click(R.id.rbOccupied);
        save(R.id.btnUpdate, "Property saved successfully");
        assertTrue(activity.isFinishing());
        BoProperty property = Db.read("post-rent/" + key).getValue(BoProperty.class);
        assertEquals("6500|Occupied|1|7|01 Mar 2025", property.getRent() + "|" + property.getAvailabilityToDisplay() + "|"
                + property.getStarCount() + "|" + property.getHitCount() + "|" + property.getPostedOn());
        // The wishlist copy and the owner's copy must carry the new rent as well as the post
        // itself.
        assertEquals("6500", Db.read("user-wishlist/friend/wish1").getValue(BoProperty.class).getRent());
        assertEquals("6500", Db.read("user-posts/" + UID + "/" + key).getValue(BoProperty.class).getRent());
    }

    @Test
    public void deleteRentalRemovesItsNodes() {
        String key = seedRental();
        openEdit(key);
        click(R.id.btnDelete);
        // android.R.id.button1 is the confirm dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals("Your post has been deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(Db.read("post-rent/" + key).exists());
        assertFalse(Db.read("post-rent-geo/" + key).exists());
        assertFalse(Db.read("user-posts/" + UID + "/" + key).exists());
    }

    @Test
    public void formChecksStopTheSave() {
        openAddRentForm();
        click(R.id.rbPg);
        assertFalse(activity.findViewById(R.id.cbFamily).isEnabled() || activity.findViewById(R.id.cbAny).isEnabled());
        click(R.id.rb2Bhk);
        assertTrue(activity.findViewById(R.id.cbFamily).isEnabled() && activity.findViewById(R.id.cbAny).isEnabled());
        click(R.id.rbRentFloor);
        click(R.id.rbUnfurnished);
        click(R.id.cbFamily);
        // With availability still unchosen, the save stops at the missing parameters check.
        save(R.id.btnSave, "Please select all property parameters");

        click(R.id.rbAboutToVacant);
        // Cancelling the date picker leaves no date, so the next save asks for one; tapping the
        // date field opens the picker again.
        ShadowDialog.getLatestDialog().cancel();
        save(R.id.btnSave, "Please choose the date from which it will be vacant");
        click(R.id.tvAvailableFrom);
        pickDate();
        assertTrue(checked(R.id.rbAboutToVacant));
        click(R.id.rbOccupied);
        // Choosing occupied clears any picked date.
        assertEquals("", text(R.id.tvAvailableFrom));

        save(R.id.btnSave, "Please select floor number");
        ((Spinner) activity.findViewById(R.id.spFloor)).setSelection(1);
        save(R.id.btnSave, "Please mention monthly rent");
        type(R.id.etRent, "999");
        // 999 is below the 1,000 minimum, so the save is refused and post-rent stays empty.
        save(R.id.btnSave, "Rent should be in between 1,000 and 10,00,000");
        assertFalse(Db.read("post-rent").exists());

        // Every audience of the rent filter matches a form option (the filter matches by containment).
        ViewGroup whom = activity.findViewById(R.id.rgWhom);
        for (String wanted : new String[]{"Boys", "Girls", "Boys & Girls", "Family", "Any"}) {
            int i = 0;
            while (!((TextView) whom.getChildAt(i)).getText().toString().contains(wanted)) i++;
        }
        // Gson builds bare posts to check the availability text: Vacant reads as available now,
        // and Occupied ignores any date stored with it.
        Gson gson = new Gson();
        assertEquals("Available now", gson.fromJson("{availability:'Vacant'}", BoProperty.class).getAvailabilityToDisplay());
        assertEquals("Occupied", gson.fromJson("{availability:'Occupied',availableFrom:'12 Jan 2027'}", BoProperty.class).getAvailabilityToDisplay());
    }
}
