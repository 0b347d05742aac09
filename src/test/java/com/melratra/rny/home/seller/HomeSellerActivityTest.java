/*
 * Tests the seller home against one signed-in owner's listings. setUp seeds a rental, a sale and a
 * plot, each written to its public node and the owner's user-posts copy in one update, plus buyer
 * b1's wishlist copy of the rental, then starts HomeSellerActivity. The tests find markers and
 * info windows by content description, list rows by child position in rvProperties, and stored
 * values through Db.read. setStatus walks the rental's status sheet and checks that the change
 * reaches all three stored copies and both views.
 */
package com.melratra.rny.home.seller;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melratra.rny.Db;
import com.melratra.rny.R;
import com.melratra.rny.Screens;
import com.melratra.rny.property.add.AddPropertyActivity;
import com.melratra.rny.property.bo.BoPostSale;
import com.melratra.rny.property.edit.EditPropertyActivity;
import com.melratra.rny.util.Common;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seller home as a signed-in owner with a rental, a sale and a plot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class HomeSellerActivityTest {
    /**
     * Listing keys, also used as the markers' content descriptions.
     */
    private static final String RENT = "-KmRent01", SALE = "-KmSale01", PLOT = "-KmPlot01";
    private String uid;
    private HomeSellerActivity activity;

    @Before
    public void setUp() {
        // Idled before Common.getUid so the sign-in has completed.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("demo@example.com", "demo123");
        idle();
        uid = Common.getUid();
        Map<String, Object> rent = listing(RENT, "Flat", "Sunrise Flat", "");
        // Rental fields go on top of the shared sale-shaped map, which still holds sellingPrice.
        rent.put("rented", true);
        rent.put("rent", "12000");
        rent.put("forWhom", "Family");
        rent.put("availability", "Vacant");
        rent.put("availableFrom", "01 Jul 2017");
        rent.put("amenities", Arrays.asList("Parking", "Lift"));
        // Records b1 as having starred this rental, matching the wishlist copy below.
        rent.put("stars", Collections.singletonMap("b1", RENT));
        store("post-rent", RENT, rent);
        // Buyer b1's wishlist copy of the rental.
        FirebaseDatabase.getInstance().getReference("user-wishlist/b1").child(RENT).setValue(rent);
        store("post-sale", SALE, listing(SALE, "House", "Green Villa", "Corner plot garden"));
        store("post-sale", PLOT, listing(PLOT, "Plot", "Lake Plot", ""));
        activity = Robolectric.buildActivity(HomeSellerActivity.class).setup().get();
        idle();
    }

    /**
     * Builds every listing from one BoPostSale with shared details; only nature, name, description
     * and id differ.
     */
    private static Map<String, Object> listing(String id, String nature, String name, String description) {
        return new BoPostSale("Demo Owner", "demo@example.com", "9876543210", "Malviya Nagar", 26.85, 75.81,
                "Jaipur", 1496275200000L, null, 0, "Furnished", nature, "2 BHK", description, "1200", "2",
                "4500000", true, name, "B-12", id).toMap();
    }

    private void store(String node, String id, Map<String, Object> values) {
        Map<String, Object> update = new HashMap<>();
        update.put(node + "/" + id, values);
        // One multi-path updateChildren writes the public copy and the owner's copy together; the
        // null listener ignores the outcome.
        update.put("user-posts/" + uid + "/" + id, values);
        FirebaseDatabase.getInstance().getReference().updateChildren(update, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Clicks then idles, so ButterKnife's shared debounce is released before the next click.
    private static void click(View view) {
        // performClick is true only when a click listener ran, so clicking a view without one
        // fails here.
        assertTrue(view.performClick());
        idle();
    }

    private View byDescription(String description) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Null rather than an exception when nothing matches, so a test can assert a marker is
        // gone.
        return found.isEmpty() ? null : found.get(0);
    }

    private View openInfoWindow(String id) {
        click(byDescription(id));
        // Returns the first view described as an info window.
        return byDescription("Info window");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Object stored(String path) {
        return Db.read(path).getValue();
    }

    private View row(int position) {
        // A child index among the attached rows, not an adapter position.
        return ((RecyclerView) activity.findViewById(R.id.rvProperties)).getChildAt(position);
    }

    @Test
    public void mapShowsMyPropertiesWithInfoWindows() throws Exception {
        // A marker's text is the property name.
        assertEquals("Sunrise Flat", ((TextView) byDescription(RENT)).getText().toString());
        View window = openInfoWindow(RENT);
        assertEquals("\u20B9 12000 / month", text(window, R.id.tvPrice));
        // The Vacant rental shows Available now.
        assertTrue(text(window, R.id.tvAvailableFrom).endsWith("Available now"));
        // Amenities are joined with a comma and a space.
        assertTrue(text(window, R.id.tvFooter).contains("Parking, Lift"));
        assertTrue(text(window, R.id.tvChangePropertyStatus).contains("Change Property Status"));
        Screens.save(activity.getWindow().getDecorView(), "seller_home_info_window");

        window = openInfoWindow(SALE);
        assertEquals("\u20B9 4500000", text(window, R.id.tvPrice));
        // For a sale the for-whom line carries the area in square feet.
        assertTrue(text(window, R.id.tvForWhom).endsWith("1200 sq ft"));
        assertEquals(View.GONE, window.findViewById(R.id.tvAvailableFrom).getVisibility());
        assertTrue(text(window, R.id.tvFooter).contains("Corner plot garden"));
        assertEquals(View.VISIBLE, window.findViewById(R.id.tvFloorNumber).getVisibility());
        Screens.save(activity.getWindow().getDecorView(), "seller_home_info_window_sale");

        window = openInfoWindow(PLOT);
        // A plot hides its condition, floor, type and footer rows.
        for (int id : new int[]{R.id.tvHouseCondition, R.id.tvFloorNumber, R.id.tvPropertyType, R.id.tvFooter}) {
            assertEquals(View.GONE, window.findViewById(id).getVisibility());
        }
        // A sale's window is not a status control.
        click(window);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("status"));
    }

    @Test
    public void listShowsMyPropertiesAndFollowsTheData() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvProperties);
        assertEquals(3, list.getAdapter().getItemCount());
        // In this list row 1 is the rental and row 0 the plot.
        assertEquals("Sunrise Flat", text(row(1), R.id.tvPropertyName));
        assertTrue(text(row(1), R.id.tvAvailableFrom).endsWith("Available now"));
        assertEquals("Lake Plot", text(row(0), R.id.tvPropertyName));
        assertEquals(View.GONE, row(0).findViewById(R.id.tvAvailableFrom).getVisibility());
        assertTrue(text(row(0), R.id.tvForWhom).endsWith("1200 sq ft"));

        // Removing only the owner's copy drops the row and the marker, so both list and map follow
        // user-posts.
        FirebaseDatabase.getInstance().getReference("user-posts").child(uid).child(SALE).removeValue();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(byDescription(SALE));
    }

    @Test
    public void rowOpensEditScreen() {
        click(row(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPropertyActivity.class.getName(), intent.getComponent().getClassName());
        // The row passes its listing key under exPropertyId.
        assertEquals(RENT, intent.getStringExtra("exPropertyId"));
    }

    @Test
    public void addButtonOpensAddScreen() {
        click(activity.findViewById(R.id.btnAddProperty));
        assertEquals(AddPropertyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rentalMarkedOccupiedThenVacant() throws Exception {
        // Occupied first, saving the sheet's screenshot; then Vacant, which shows as Available
        // now.
        setStatus(R.id.llOccupied, "Occupied", "Occupied", "sheet_property_status");
        setStatus(R.id.llVacant, "Vacant", "Available now", null);
    }

    private void setStatus(int choice, String availability, String shown, String screen) throws Exception {
        // Clicking the rental's info window opens the sheet tagged "status".
        click(openInfoWindow(RENT));
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("status");
        if (screen != null) {
            Screens.save(sheet.getDialog().getWindow().getDecorView(), screen);
        }
        click(sheet.getDialog().findViewById(choice));
        assertEquals("Property status updated", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("status"));
        // The public post, the owner's copy and b1's wishlist copy each get the new availability
        // and lose availableFrom.
        for (String path : new String[]{"post-rent/" + RENT, "user-posts/" + uid + "/" + RENT, "user-wishlist/b1/" + RENT}) {
            assertEquals(availability, stored(path + "/availability"));
            assertNull(stored(path + "/availableFrom"));
        }
        // The unrelated sellingPrice is still stored, so the status change edited fields rather
        // than replacing the listing.
        assertEquals("4500000", stored("post-rent/" + RENT + "/sellingPrice"));
        // Both the map's info window and the list row show the new status after a space.
        assertTrue(text(openInfoWindow(RENT), R.id.tvAvailableFrom).endsWith(" " + shown));
        assertTrue(text(row(1), R.id.tvAvailableFrom).endsWith(" " + shown));
    }
}
