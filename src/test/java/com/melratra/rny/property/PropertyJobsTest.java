/*
 * Robolectric tests that drive the add and edit property screens through their own views, then
 * check the toasts, field errors and Firebase database nodes that result. Each test signs in with
 * signIn and opens a screen with open. The helpers feed the screen canned geocoder answers,
 * place-picker results and image-picker results, so its click handlers and result callbacks run
 * end to end. Sign-in, dialogs, uploads and database callbacks only take effect once the main
 * looper runs, so every acting helper idles it before the test reads state. editSeededSale stores
 * one sale under three paths plus a geo entry, giving the edit and delete tests a known record to
 * start from.
 */
package com.melratra.rny.property;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.melratra.rny.Db;
import com.melratra.rny.R;
import com.melratra.rny.Screens;
import com.melratra.rny.auth.login.LoginActivity;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.property.add.AddPropertyActivity;
import com.melratra.rny.property.bo.BoPostSale;
import com.melratra.rny.property.edit.EditPropertyActivity;
import com.melratra.rny.util.Common;

import io.nlopez.smartlocation.SmartLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The add, edit and delete jobs of a sale listing, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PropertyJobsTest {

    /**
     * User id under which the user-posts copies of the signed-in account are looked up; the edit
     * seed writes its copy there.
     */
    private static final String UID = "7c4ff521-986b-3ff8-9294-40beec01972d";
    private static final String GPS = LocationManager.GPS_PROVIDER;
    /**
     * Holds the last opened screen, add or edit, so close can take it through pause, stop and
     * destroy after the test.
     */
    private ActivityController<? extends PropertyActivity> controller;
    /**
     * Taken from the controller in open; tests read its public fields and getters directly rather
     * than going through the layout.
     */
    private PropertyActivity activity;
    /**
     * Its shadow lets tests switch location services off and on and deliver simulated GPS fixes.
     */
    private LocationManager locations;

    /**
     * Idling after the sign-in lets it finish before any screen opens; the add screen fills the
     * owner from the signed-in account's profile, as addScreenWithoutProfileSendsToLogin shows by
     * signing in another account first.
     */
    @Before
    public void signIn() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("demo@example.com", "demo123");
        locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        idle();
    }

    @After
    public void close() {
        // A null controller means no screen was opened, so there is nothing to tear down.
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward, so work
        // posted with a delay stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // performClick runs the listener at once, and the idle then lets anything it posted, such
        // as dialogs or database callbacks, complete.
        view.performClick();
        idle();
    }

    private static String toast() {
        // Returns the last toast shown so far, which may come from an earlier step if the latest
        // action showed none.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String toastOf(View view) {
        click(view);
        return toast();
    }

    private void open(Class<? extends PropertyActivity> type, String propertyId) {
        // The add screen is opened with a null property id; the edit screen loads the post whose
        // key is passed as exPropertyId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("exPropertyId", propertyId);
        // setup takes the screen through create, start, resume and visible, so its views and
        // listeners are ready before the test touches them.
        controller = Robolectric.buildActivity(type, intent).setup();
        activity = controller.get();
        idle();
    }

    /** Taps the locality, answers the next reverse geocoding with city and line (no address if line is null), taps a consent button. */
    private void consent(int button, String city, String line) {
        List<Address> results = new ArrayList<>();
        if (line != null) {
            Address address = new Address(Locale.ENGLISH);
            address.setLocality(city);
            address.setAddressLine(0, line);
            results.add(address);
        }
        // Primes the shadow geocoder behind SmartLocation, so the next reverse lookup the screen
        // makes answers with this list, an empty list when line is null.
        shadowOf(SmartLocation.with(activity).geocoding().getGeocoder()).setFromLocation(results);
        // Tapping the locality shows the dialog fragment tagged location; the consent button is
        // looked up inside that dialog's views.
        click(activity.tvLocality);
        click(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("location")).getDialog().findViewById(button));
    }

    private void pickLandmark(String city) {
        // A city gives an address with that locality and an empty line, while null gives no
        // address at all, which the unknown-place test uses to get its toast.
        consent(R.id.btnLandmark, city, city == null ? null : "");
        // The landmark button is expected to start a picker for a result; answering it with fixed
        // address and coordinate extras stands in for the place the user chose.
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("address", "Sector 18, Noida").putExtra("latitude", 28.5706).putExtra("longitude", 77.3219));
        idle();
    }

    /**
     * Owner name and contact come from the profile, so a nickname and a Noida landmark are all the
     * shared checks still need before rbSell opens the sale form.
     */
    private void readyToSell() {
        open(AddPropertyActivity.class, null);
        activity.etPropertyName.setText("Sunrise Villa");
        pickLandmark("Noida");
        click(activity.rbSell);
    }

    /**
     * Writes a 160 by 120 PNG filled with rgb(40, 120, 200) to the cache directory, so any pixel
     * of its thumbnail can be compared against that one colour.
     */
    private static File photo(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Returns the picker request so a test can check its request code and intent; it does not
     * idle, so a test can still observe the upload in progress.
     */
    private IntentForResult pickPhoto(File file) {
        click(activity.findViewById(R.id.btnAddImage));
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return pick;
    }

    private ViewGroup thumbnails() {
        // Holds one thumbnail view for each image listed on the form.
        return (ViewGroup) activity.findViewById(R.id.llImages);
    }

    /** Waits (bounded; Picasso loads on its own threads and batches on the looper clock) until the first thumbnail shows its photo. */
    private int thumbnailColor() throws Exception {
        ImageView thumbnail = (ImageView) thumbnails().getChildAt(0);
        for (int i = 0; i < 100 && !thumbnail.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Pixel (1, 1) lies inside the single-colour photo, so any loaded thumbnail of it reports
        // rgb(40, 120, 200).
        return ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(1, 1);
    }

    /** Sale -sale1, in buyer1's wishlist, with a stale geo entry; then the edit screen on it. */
    private void editSeededSale() throws Exception {
        // A file Uri keeps the stored image local, so the edit screen can list it as a thumbnail
        // without a network.
        String image = Uri.fromFile(photo("stored.png")).toString();
        // The hit count 7, the two buyer maps, the posted date pair and the one image are values
        // the edit test expects to survive the update unchanged.
        Map<String, Object> post = new BoPostSale("Demo Owner", "demo@example.com", "9876543210", "Sector 18, Noida",
                28.5706, 77.3219, "Noida", new ArrayList<>(Arrays.asList(image)), "Semi Furnished", "Floor", "2 BHK",
                "Park facing", "1250", "1st", "7500000", true, "Sunrise Villa", "Near City Centre", 1,
                Collections.singletonMap("buyer1", "wish1"), 7, Collections.singletonMap("buyer1", true),
                "01 Jan 2017", 1483228800000L, "-sale1").toMap();
        Map<String, Object> update = new HashMap<>();
        // One updateChildren call writes the same map under the post, the owner's posts and the
        // buyer's wishlist, so all three copies start out equal.
        for (String path : new String[]{"/post-sale/-sale1", "/user-posts/" + UID + "/-sale1", "/user-wishlist/buyer1/wish1"}) {
            update.put(path, post);
        }
        FirebaseDatabase.getInstance().getReference().updateChildren(update, null);
        // The geo entry is put at (1, 1), away from the post's 28.5706, 77.3219, so the update
        // test can tell that saving rewrites it.
        new GeoFire(FirebaseDatabase.getInstance().getReference("post-sale-geo")).setLocation("-sale1", new GeoLocation(1, 1));
        idle();
        open(EditPropertyActivity.class, "-sale1");
    }

    @Test
    public void addScreenFillsOwnerFromProfileAndSortedCities() {
        open(AddPropertyActivity.class, null);
        assertEquals("Demo Owner", activity.getOwnerName());
        assertEquals("9876543210", activity.getContactNumber());
        assertEquals("[Delhi, Faridabad, Ghaziabad, Gurgaon, Noida]", ReflectionHelpers.getField(activity, "cities").toString());
    }

    @Test
    public void addScreenWithoutProfileSendsToLogin() {
        // This account has no stored profile, so opening the add screen is expected to toast,
        // start the login screen and finish.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("new@example.com", "secret");
        open(AddPropertyActivity.class, null);
        assertEquals("You session has been expired. Please login again", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationFromLandmarkAndFromCurrentFix() {
        open(AddPropertyActivity.class, null);
        pickLandmark("Noida");
        assertEquals("Sector 18, Noida", activity.getLocality());
        assertEquals(77.3219, activity.getLongitude(), 1e-9);
        assertEquals("Noida", ReflectionHelpers.getField(activity, "cityFromApi"));
        assertEquals("Noida", activity.getCity());

        Location fix = new Location(GPS);
        fix.setLatitude(28.4950);
        fix.setLongitude(77.0895);
        shadowOf(locations).simulateLocation(fix);
        consent(R.id.btnCurrentLocation, "Gurgaon", "Cyber City, Gurgaon");
        assertEquals("Cyber City, Gurgaon", activity.getLocality());
        assertEquals("Gurgaon", activity.getCity());
        assertEquals(28.4950, activity.getLatitude(), 1e-9);
    }

    @Test
    public void locationOffAndUnknownPlacesAreReported() {
        open(AddPropertyActivity.class, null);
        shadowOf(locations).setLocationEnabled(false);
        click(activity.tvLocality);
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("You must enable location services to use this feature", toast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("location"));

        shadowOf(locations).setLocationEnabled(true);
        // With no address found, the city keeps its first entry, Delhi; a current fix whose lookup
        // returns nothing is reported with the network error text.
        pickLandmark(null);
        assertEquals("Not able to locate the place using Google map. Kindly put address manually", toast());
        assertEquals("Delhi", activity.getCity());
        shadowOf(locations).simulateLocation(new Location(GPS));
        consent(R.id.btnCurrentLocation, null, null);
        assertEquals("A network error (such as timeout, interrupted connection or unreachable host) has occurred", toast());
        // An address without a locality leaves no city, which no city in the list matches.
        consent(R.id.btnCurrentLocation, null, "Farm 4, NH 24");
        activity.etPropertyName.setText("Farm House");
        assertEquals("Your Selected locality does not belong to city delhi. Please choose correct locality.", toastOf(activity.rbSell));
    }

    @Test
    public void landmarkExplanationShowsUntilOkTapped() {
        open(AddPropertyActivity.class, null);
        click(activity.etAddress);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        click(activity.etAddress);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        click(second.getButton(AlertDialog.BUTTON_POSITIVE));
        click(activity.etAddress);
        assertSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void typeChoiceRunsTheSharedChecksFirst() {
        open(AddPropertyActivity.class, null);
        assertEquals("Enter Property Nick Name/PG Name", toastOf(activity.rbSell));
        activity.etPropertyName.setText("Sunrise Villa");
        activity.etOwnwerName.setText("");
        click(activity.rbSell);
        assertEquals("Please provide input", activity.etOwnwerName.getError());
        activity.etOwnwerName.setText("Demo Owner");
        activity.etContactNumber.setText("98765");
        click(activity.rbSell);
        assertEquals("Contact number must be of 10 digit", activity.etContactNumber.getError());
        assertFalse(activity.rbSell.isChecked());
        activity.etContactNumber.setText("9876543210");
        assertEquals("Please select Property Location first", toastOf(activity.rbSell));
        pickLandmark("Noida");
        // Index 0 of the sorted cities is Delhi and index 4 is Noida, which matches the Noida
        // landmark.
        activity.spCity.setSelection(0);
        assertEquals("Your Selected locality does not belong to city delhi. Please choose correct locality.", toastOf(activity.rbSell));
        activity.spCity.setSelection(4);
        // This text is 27 characters, over the 25 allowed, whereas Near City Centre below is 16
        // and passes.
        activity.etAddress.setText("Opposite the old water tank");
        assertEquals("Additional detail of property can not be more than 25 characters", toastOf(activity.rbSell));
        assertNull(activity.fragmentSale);
        assertEquals(View.GONE, activity.btnSave.getVisibility());

        activity.etAddress.setText("Near City Centre");
        click(activity.rbSell);
        assertTrue(activity.fragmentSale.isVisible());
        assertEquals(View.VISIBLE, activity.btnSave.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnAddImage).getVisibility());
        // Removing the cities node empties the list the screen loaded, so Save refuses with a wait
        // message instead of saving.
        FirebaseDatabase.getInstance().getReference("cities").removeValue();
        idle();
        assertEquals("Please wait for the city list to load", toastOf(activity.btnSave));
    }

    @Test
    public void photosArePickedUploadedAndListed() throws Exception {
        readyToSell();
        File photo = photo("house.png");
        IntentForResult pick = pickPhoto(photo);
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.intent.getAction() + " " + pick.intent.getType());
        assertTrue(activity.isUploading());
        idle();
        assertFalse(activity.isUploading());
        List<String> urls = activity.getAllUploadedImage();
        File stored = new File(Uri.parse(urls.get(0)).getPath());
        assertTrue(stored.getPath().startsWith(activity.getFilesDir().getPath()));
        assertEquals(photo.length(), stored.length());
        assertEquals(urls, ReflectionHelpers.getField(activity, "allUploadedImage"));
        assertEquals(Color.rgb(40, 120, 200), thumbnailColor());

        // A Uri to a file that was never written is rejected with a toast, adding no thumbnail and
        // leaving the list at one entry.
        pickPhoto(new File(photo.getParent(), "gone.png"));
        idle();
        assertEquals("This image is not properly downloaded in your phone. Please choose other image", toast());
        assertEquals(1, thumbnails().getChildCount());
        assertEquals(1, urls.size());
    }

    @Test
    @Config(qualifiers = "w360dp-h1420dp")
    public void saleIsSavedWithItsGeoEntryAndTheScreenCloses() throws Exception {
        readyToSell();
        pickPhoto(photo("front.png"));
        FragmentSaleBase sale = activity.fragmentSale;
        sale.rbFloor.setChecked(true);
        sale.rbSemiFurnished.setChecked(true);
        sale.rb2Bhk.setChecked(true);
        // Index 2 of the floor spinner is the 1st entry, which appears as 1st in the stored post
        // below.
        sale.spFloor.setSelection(2);
        sale.etArea.setText("1250");
        sale.etSellingPrice.setText("7500000");
        sale.etDescription.setText("Park facing");
        sale.cbIsNegotiable.setChecked(true);
        activity.etAddress.setText("Near City Centre");
        // Waits for the photo to show in its thumbnail before the screen is captured.
        thumbnailColor();
        Screens.save(activity.getWindow().getDecorView(), "add_property_sale");
        assertEquals("Property saved successfully", toastOf(activity.btnSave));
        assertTrue(activity.isFinishing());
        DataSnapshot all = Db.read("post-sale");
        assertEquals(1, all.getChildrenCount());
        String key = all.getChildren().iterator().next().getKey();
        // The owner's copy under user-posts must equal the post node value for value.
        assertEquals(all.child(key).getValue(), Db.read("user-posts/" + UID + "/" + key).getValue());
        BoProperty p = all.child(key).getValue(BoProperty.class);
        // Every field of the stored post is joined with bars and compared in one go; isRented is
        // false for a sale, and the image list equals the screen's uploaded list.
        assertEquals("2 BHK|Floor|Semi Furnished|1st|1250|7500000|true|false|Demo Owner|9876543210|Noida|Sector 18, Noida|"
                        + "Near City Centre|Sunrise Villa|Park facing|" + key + "|28.5706|77.3219|" + activity.getAllUploadedImage(),
                TextUtils.join("|", new Object[]{p.getPropertyType(), p.getPropertyNature(), p.getPropertyCondition(),
                        p.getFloorNumber(), p.getArea(), p.getSellingPrice(), p.isNegotiable(), p.isRented(),
                        p.getOwnerName(), p.getOwnerContactNumber(), p.getCity(), p.getLocality(), p.getAddress(),
                        p.getPropertyName(), p.getDescription(), p.getPropertyId(), p.getLatitude(), p.getLongitude(),
                        p.getImageUrl()}));
        // The posting time must fall within the last minute, and the posted-on text must be that
        // same time as formatted by Common.convertLongToDate.
        assertTrue(System.currentTimeMillis() - p.getPostedOnLong() < 60000);
        assertEquals(Common.convertLongToDate(p.getPostedOnLong()), p.getPostedOn());
        assertEquals("demo@example.com", all.child(key + "/ownerEmail").getValue());
        // GeoFire keeps the position under l as a latitude, longitude list.
        assertEquals(Arrays.asList(28.5706, 77.3219), Db.read("post-sale-geo/" + key + "/l").getValue());
    }

    @Test
    public void saleFormChecksStopWithTheirToast() {
        readyToSell();
        FragmentSaleBase sale = activity.fragmentSale;
        assertEquals("Please select all property parameters", toastOf(activity.btnSave));
        sale.rbFloor.setChecked(true);
        sale.rbFurnished.setChecked(true);
        sale.rb1Bhk.setChecked(true);
        assertEquals("Please mention built-up area of property", toastOf(activity.btnSave));
        sale.etArea.setText("95");
        // 95 is below the 100 to 99999 range the area must fall in, while 950 passes.
        assertEquals("Area value must be between 100 to 99999", toastOf(activity.btnSave));
        sale.etArea.setText("950");
        assertEquals("Please select floor number", toastOf(activity.btnSave));
        sale.spFloor.setSelection(1);
        assertEquals("Please mention selling price", toastOf(activity.btnSave));
        // 99999 and 100000001 fall just outside 100000 to 100000000; the comma-grouped 1,00,000 is
        // in range but is expected to fail as incorrect text instead.
        for (String price : new String[]{"99999", "100000001"}) {
            sale.etSellingPrice.setText(price);
            assertEquals("Price should be in between 1,00,000 and 10,00,00,000", toastOf(activity.btnSave));
        }
        sale.etSellingPrice.setText("1,00,000");
        assertEquals("Please provide correct selling price", toastOf(activity.btnSave));
        assertNull(Db.read("post-sale").getValue());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editFillsTheFormAndUpdateRewritesEveryCopy() throws Exception {
        editSeededSale();
        assertEquals("Sunrise Villa|Demo Owner|9876543210|Sector 18, Noida|Near City Centre|Noida", TextUtils.join("|",
                new Object[]{activity.getPropertyName(), activity.getOwnerName(), activity.getContactNumber(),
                        activity.getLocality(), activity.getAddress(), activity.getCity()}));
        assertTrue(activity.rbSell.isChecked());
        assertFalse(activity.rbSell.isEnabled() || activity.rbRent.isEnabled());
        assertEquals(View.VISIBLE, activity.llEditMode.getVisibility());
        FragmentSaleBase sale = activity.fragmentSale;
        assertTrue(sale.rb2Bhk.isChecked() && sale.rbFloor.isChecked() && sale.rbSemiFurnished.isChecked());
        assertEquals("1st", sale.spFloor.getSelectedItem());
        assertEquals("1250 7500000", sale.etArea.getText() + " " + sale.etSellingPrice.getText());
        assertTrue(sale.cbIsNegotiable.isChecked());
        assertEquals(1, thumbnails().getChildCount());

        // Update runs the same area check as Save, so 95 is refused before anything is written.
        sale.etArea.setText("95");
        assertEquals("Area value must be between 100 to 99999", toastOf(activity.findViewById(R.id.btnUpdate)));
        sale.etArea.setText("1250");
        sale.etSellingPrice.setText("8000000");
        assertEquals("Property saved successfully", toastOf(activity.findViewById(R.id.btnUpdate)));
        assertTrue(activity.isFinishing());
        // Each of the three copies must carry the new price while keeping the hit count, buyer
        // maps, posted dates and single image from the seed.
        for (String path : new String[]{"post-sale/-sale1", "user-posts/" + UID + "/-sale1", "user-wishlist/buyer1/wish1"}) {
            BoProperty p = Db.read(path).getValue(BoProperty.class);
            assertEquals("8000000 7 {buyer1=true} {buyer1=wish1} 01 Jan 2017 1483228800000 1", p.getSellingPrice() + " "
                    + p.getHitCount() + " " + p.getHits() + " " + p.getStars() + " " + p.getPostedOn() + " " + p.getPostedOnLong() + " " + p.getImageUrl().size());
        }
        // The geo entry moves from the seeded (1, 1) to the post's coordinates.
        assertEquals(Arrays.asList(28.5706, 77.3219), Db.read("post-sale-geo/-sale1/l").getValue());
    }

    @Test
    public void deleteRemovesThePostAndItsGeoEntry() throws Exception {
        editSeededSale();
        click(activity.findViewById(R.id.btnDelete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Your post has been deleted successfully", toast());
        assertTrue(activity.isFinishing());
        for (String path : new String[]{"user-posts/" + UID + "/-sale1", "post-sale/-sale1", "post-sale-geo/-sale1"}) {
            assertNull(Db.read(path).getValue());
        }
        open(EditPropertyActivity.class, "-sale1");
        assertEquals("Failed to get property detail", toast());
        assertTrue(activity.isFinishing());
    }
}
