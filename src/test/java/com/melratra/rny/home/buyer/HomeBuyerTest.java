/*
 * Tests the buyer's map home end to end. setUp grants location permission, fixes the GPS position,
 * signs in a buyer and seeds three rentals and two sales, each stored as a post and as a GeoFire
 * point due north of that position. openHome reaches HomeBuyerActivity through
 * RoleChooserActivity's buyer button and keeps the controller that tearDown destroys, so every
 * test calls openHome. markers reads what the map shows from content descriptions, while the
 * filter, radius, info-window and more-info checks work through views and fragment tags. The
 * looper is idled after each click or write so listeners and database callbacks run before the
 * assertions.
 */
package com.melratra.rny.home.buyer;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melratra.rny.Db;
import com.melratra.rny.R;
import com.melratra.rny.Screens;
import com.melratra.rny.home.RoleChooserActivity;
import com.melratra.rny.home.buyer.model.BoFilter;
import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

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
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The buyer's jobs, from RoleChooserActivity as a signed-in buyer standing at LAT, LNG; listings lie
 * km north of there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class HomeBuyerTest {
    /**
     * Every listing shares LNG and lies km/111.2 degrees north of LAT, about 111.2 km per degree
     * of latitude; -KrNear at 0.5 km sits at 28.57 + 0.0044964, about 28.5745.
     */
    private static final double LAT = 28.57, LNG = 77.321;
    /**
     * The sorted marker titles when every rental is in range, plus the device's own marker;
     * TreeSet order puts '-' before 'Y'.
     */
    private static final String ALL_RENT = "[-KrDear, -KrFar, -KrNear, You are here]";
    private ActivityController<HomeBuyerActivity> controller;
    private HomeBuyerActivity home;
    private ShadowLocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission, an enabled GPS provider and a last known fix are all set before any activity
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        standAt(LAT, LNG);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("buyer@example.com", "buyer123");

        // A 640 by 400 picture in one colour, with a second colour only inside
        // (160,160)-(480,400), because clipRect limits the second drawColor to that block.
        File photo = new File(app.getCacheDir(), "house.png");
        Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0x90, 0xCA, 0xF9));
        canvas.clipRect(160, 160, 480, 400);
        canvas.drawColor(Color.rgb(0xD7, 0xCC, 0xC8));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only -KrNear has an image, a file Uri of that picture, which the info window and
        // more-info sheet load.
        listing("post-rent", "-KrNear", 0.5, "Sunrise Apartments", "2 BHK", "Residential Apartment", "3rd",
                "rent", "15000", "forWhom", "Family", "availability", "Available", "availableFrom", "01 Aug 2024",
                "amenities", Arrays.asList("Lift", "Parking"), "imageUrl", Arrays.asList(Uri.fromFile(photo).toString()));
        // -KrFar is 1 BHK at 3 km with the lowest rent and -KrDear is 2 BHK at 0.8 km with the
        // highest, so the filter cases can separate them from -KrNear.
        listing("post-rent", "-KrFar", 3, "Green Villa", "1 BHK", "Independent House", "Ground",
                "rent", "8000", "forWhom", "Boys & Girls");
        listing("post-rent", "-KrDear", 0.8, "Lake View", "2 BHK", "Residential Apartment", "1st",
                "rent", "40000", "forWhom", "Boys");
        // The sales: a flat on the 2nd floor at 1 km and a plot at 2 km with empty type and floor.
        listing("post-sale", "-KsFlat", 1, "Palm Court", "3 BHK", "Residential Apartment", "2nd",
                "sellingPrice", "5000000", "area", "1450");
        listing("post-sale", "-KsPlot", 2, "Corner Plot", "", "Plot", "", "sellingPrice", "3000000", "area", "2000");
    }

    private void standAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * The fixed parameters fill the fields every listing has; more carries extra key/value pairs
     * in alternation, so its keys must be Strings and its length even.
     */
    private static void listing(String node, String id, double km, String name, String type, String nature,
                                String floor, Object... more) {
        Map<String, Object> post = new HashMap<>();
        post.put("propertyName", name);
        post.put("ownerName", "Ravi");
        post.put("ownerContactNumber", "9811122233");
        post.put("locality", "Sector 18");
        post.put("latitude", LAT + km / 111.2);
        post.put("longitude", LNG);
        post.put("propertyCondition", "Semi Furnished");
        post.put("propertyType", type);
        post.put("propertyNature", nature);
        post.put("floorNumber", floor);
        for (int i = 0; i < more.length; i += 2) {
            post.put((String) more[i], more[i + 1]);
        }
        FirebaseDatabase.getInstance().getReference(node).child(id).setValue(post);
        // The GeoFire point goes under node plus "-geo", at the same position as the post's
        // latitude and longitude.
        new GeoFire(FirebaseDatabase.getInstance().getReference(node + "-geo"))
                .setLocation(id, new GeoLocation(LAT + km / 111.2, LNG));
        // Idles so both writes land before the next listing or the activity.
        idle();
    }

    @After
    public void tearDown() {
        // Destroys the activity from the last openHome; a test that opens the home twice must
        // destroy the earlier one itself.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openHome() {
        RoleChooserActivity chooser = Robolectric.setupActivity(RoleChooserActivity.class);
        chooser.findViewById(R.id.btnBuyer).performClick();
        // Builds the home from the exact intent the chooser started, so whatever the chooser put
        // in it reaches the home.
        controller = Robolectric.buildActivity(HomeBuyerActivity.class, shadowOf(chooser).getNextStartedActivity()).setup();
        home = controller.get();
        idle();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private void click(int id) {
        click(home.getWindow().getDecorView(), id);
    }

    /** The titles of the markers on the map (each marker row is a TextView described by its title). */
    private String markers() {
        // A TreeSet sorts and drops duplicates, so the result does not depend on view order.
        TreeSet<String> titles = new TreeSet<>();
        collect(home.findViewById(R.id.frameLayout), titles);
        return titles.toString();
    }

    private static void collect(View view, TreeSet<String> titles) {
        // Only TextViews that carry a description count as markers.
        if (view instanceof TextView && view.getContentDescription() != null) {
            titles.add(view.getContentDescription().toString());
        }
        // Depth-first over the whole subtree; the instanceof test in the loop condition ends the
        // loop at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), titles);
        }
    }

    /** Taps the marker row of this title and returns the info window it opens. */
    private View openInfoWindow(String title) {
        ArrayList<View> views = new ArrayList<>();
        // Matches content descriptions that contain the title, ignoring case, and clicks the first
        // match.
        home.getWindow().getDecorView().findViewsWithText(views, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        views.get(0).performClick();
        idle();
        // Appends to the same list, which still holds the marker at index 0, so the last element
        // is taken: the last info window in traversal order.
        home.getWindow().getDecorView().findViewsWithText(views, "Info window", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return views.get(views.size() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View filterView() {
        return home.getSupportFragmentManager().findFragmentById(R.id.flFilter).getView();
    }

    /**
     * Opens the dialog tagged "radius" and picks a spinner position; the caller presses btApply.
     */
    private View radiusDialog(int position) {
        click(R.id.btnRadius);
        View view = home.getSupportFragmentManager().findFragmentByTag("radius").getView();
        ((Spinner) view.findViewById(R.id.spRadius)).setSelection(position);
        return view;
    }

    private static Object read(String path) {
        return Db.read(path).getValue();
    }

    /** Waits (bounded) for Picasso's threads, which batch by the looper clock, to show the photo. */
    private static void awaitPhoto(ImageView imageView) throws InterruptedException {
        // Up to 100 rounds, each a 20 ms real sleep for Picasso's threads and a 100 ms advance of
        // the looper clock.
        for (int i = 0; i < 100 && !isPhoto(imageView); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(isPhoto(imageView));
        // A further second on the clock lets work the load posted with a delay finish before any
        // screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean isPhoto(ImageView imageView) {
        // Compared by simple class name; any other drawable, or none, fails the check.
        return imageView.getDrawable() != null && imageView.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    @Test
    public void browseRentalsNearby() {
        openHome();
        assertEquals("For Rent", home.getSupportActionBar().getTitle());
        // showedToast searches every toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast("Fetching property near to your location"));
        assertEquals(ALL_RENT, markers());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnWishlist).getVisibility());
    }

    @Test
    public void browseSalesNearby() {
        openHome();
        click(R.id.btnBuy);
        assertEquals("For Purchase", home.getSupportActionBar().getTitle());
        // Switching to Buy replaces the rentals with the two sales.
        assertEquals("[-KsFlat, -KsPlot, You are here]", markers());
        View window = openInfoWindow("-KsPlot");
        // A sale price has no "/ month" suffix.
        assertEquals("\u20B9 3000000", text(window, R.id.tvPrice));
        assertTrue(text(window, R.id.tvDistance).endsWith(" 2.0 km away"));
        // The plot's info window hides its floor and footer rows.
        assertEquals(View.GONE, window.findViewById(R.id.tvFloorNumber).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.tvFooter).getVisibility());
    }

    @Test
    public void filterRentalsByRoomsAndRentThenCancel() {
        openHome();
        click(R.id.btnFilter);
        assertEquals(View.VISIBLE, home.findViewById(R.id.flFilter).getVisibility());
        click(filterView(), R.id.rb2Bhk);
        View seekbar = filterView().findViewById(R.id.sbPriceRange);
        // Drags the thumb from 30 pixels inside the right end to 20% of the width, lowering the
        // maximum rent.
        float y = seekbar.getHeight() / 2f, from = seekbar.getWidth() - 30, to = seekbar.getWidth() * 0.2f;
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState.
        seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
        seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, y, 0));
        int max = Integer.parseInt(text(filterView(), R.id.tvMax));
        // A maximum strictly between 15000 and 40000 keeps -KrNear and drops -KrDear; the 2 BHK
        // choice already drops -KrFar.
        assertTrue("max " + max, max > 15000 && max < 40000);
        click(filterView(), R.id.btnApply);
        assertEquals(View.GONE, home.findViewById(R.id.flFilter).getVisibility());
        assertEquals("[-KrNear, You are here]", markers());

        click(R.id.btnFilter);
        // Cancelling clears the filter as well as hiding the panel, since all rentals come back.
        click(filterView(), R.id.ivCancel);
        assertEquals(View.GONE, home.findViewById(R.id.flFilter).getVisibility());
        assertEquals(ALL_RENT, markers());
    }

    @Test
    public void filterSalesByTypeAndFloor() {
        openHome();
        click(R.id.btnBuy);
        click(R.id.btnFilter);
        // Residential type with floor position 3 leaves only -KsFlat of the two sales.
        click(filterView(), R.id.rbResidential);
        ((Spinner) filterView().findViewById(R.id.spFloor)).setSelection(3);
        click(filterView(), R.id.btnApply);
        assertEquals("[-KsFlat, You are here]", markers());
    }

    @Test
    public void smallerRadiusDropsFartherListing() {
        openHome();
        // Position 1 keeps everything out to 3 km, so all rentals show.
        click(radiusDialog(1), R.id.btApply);
        assertEquals(ALL_RENT, markers());
        View dialog = radiusDialog(0);
        click(dialog, R.id.btApply);
        // Position 0 keeps -KrNear at 0.5 km and -KrDear at 0.8 km but drops -KrFar at 3 km.
        assertEquals("[-KrDear, -KrNear, You are here]", markers());
        click(R.id.btnBuy);
        // The radius holds after switching to Buy: -KsFlat at 1 km stays and -KsPlot at 2 km goes.
        assertEquals("[-KsFlat, You are here]", markers());
    }

    /** Info window, more-info sheet, call, directions and wishlist on one rental. */
    @Test
    public void infoWindowMoreInfoCallDirectionsWishlist() throws Exception {
        openHome();
        View window = openInfoWindow("-KrNear");
        assertEquals("\u20B9 15000 / month", text(window, R.id.tvPrice));
        assertTrue(text(window, R.id.tvDistance).endsWith(" 0.5 km away"));
        // The call row ends with the owner's name and contact number.
        assertTrue(text(window, R.id.tvCall).endsWith("Ravi : 9811122233"));
        // Waits for the photo so the screenshot shows it.
        awaitPhoto((ImageView) window.findViewById(R.id.ivPropertyImage));
        Screens.save(home.getWindow().getDecorView(), "buyer_home_info_window");

        window.performClick();
        idle();
        View sheet = home.getSupportFragmentManager().findFragmentByTag("moreInfo").getView();
        // The sheet hides its single image view and shows the photo in the slider instead.
        assertEquals(View.GONE, sheet.findViewById(R.id.ivPropertyImage).getVisibility());
        awaitPhoto((ImageView) sheet.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image));
        Screens.save((View) sheet.getParent(), "buyer_more_info_sheet");

        click(sheet, R.id.llCall);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9811122233", call.getDataString());
        click(sheet, R.id.llDirection);
        // The expected latitude uses the same expression as listing, so the double's text form
        // matches exactly.
        assertEquals("google.navigation:q=" + (LAT + 0.5 / 111.2) + "," + LNG, shadowOf(home).getNextStartedActivity().getDataString());

        click(sheet, R.id.llWishlist);
        // Wishlist and star entries are keyed by the signed-in buyer's uid.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertTrue(ShadowToast.showedToast("Added to your wishlist"));
        assertEquals("Sunrise Apartments", read("user-wishlist/" + uid + "/-KrNear/propertyName"));
        assertEquals("-KrNear", read("post-rent/-KrNear/stars/" + uid));
        // starCount is 1 as a Long, the type Firebase snapshots use for whole numbers.
        assertEquals(1L, read("post-rent/-KrNear/starCount"));
    }

    /** FragmentRent's rules: floor, nature, condition, for whom (either contains the other), rent bounds. */
    @Test
    public void rentFilterRules() {
        openHome();
        // The rent fragment sits in frameLayout; calling filterData directly tests its rules
        // without the filter panel.
        FragmentRent rent = (FragmentRent) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // The floor label that stands for any floor.
        String any = "Select Floor";
        // Arguments as used here: condition, a second value left empty in every case, floor, for
        // whom, nature, and minimum and maximum rent.
        rent.filterData(new BoFilter("", "", "Ground", "", "", 3000, 100000));
        assertEquals("[-KrFar, You are here]", markers());
        rent.filterData(new BoFilter("", "", any, "", "Residential Apartment", 3000, 100000));
        assertEquals("[-KrDear, -KrNear, You are here]", markers());
        // Every listing is "Semi Furnished", so condition is matched on the whole value, not by
        // containment; nothing shows and a toast says so.
        rent.filterData(new BoFilter("Furnished", "", any, "", "", 3000, 100000));
        assertEquals("[You are here]", markers());
        assertTrue(ShadowToast.showedToast("No property found"));
        // "Boys" matches -KrDear's "Boys" and -KrFar's "Boys & Girls", which contains it.
        rent.filterData(new BoFilter("", "", any, "Boys", "", 3000, 100000));
        assertEquals("[-KrDear, -KrFar, You are here]", markers());
        // "Boys & Girls" matches -KrFar exactly and -KrDear because it contains "Boys"; -KrNear's
        // "Family" fails both ways.
        rent.filterData(new BoFilter("", "", any, "Boys & Girls", "", 3000, 100000));
        assertEquals("[-KrDear, -KrFar, You are here]", markers());
        // The bounds are inclusive: 8000 and 15000 both pass, 40000 does not.
        rent.filterData(new BoFilter("", "", any, "", "", 8000, 15000));
        assertEquals("[-KrFar, -KrNear, You are here]", markers());
        // A null filter restores every rental.
        rent.filterData(null);
        assertEquals(ALL_RENT, markers());
    }

    /** Location off, nothing in the radius, and the device's own marker. */
    @Test
    public void errorPaths() {
        // With GPS off, not even the device's own marker is placed.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        openHome();
        assertEquals("Please turn on location to see properties near you", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", markers());
        // Destroyed here because openHome below replaces the controller, and tearDown only
        // destroys the last one.
        controller.pause().stop().destroy();

        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A fix far from every seeded listing.
        standAt(19.07, 72.87);
        openHome();
        click(radiusDialog(0), R.id.btApply);
        assertEquals("[You are here]", markers());
        assertEquals("No property found", ShadowToast.getTextOfLatestToast());
        // Clicking the device marker's info window opens no more-info sheet.
        openInfoWindow("You are here").performClick();
        idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("moreInfo"));
    }
}
