/*
 * Seeds a rental and a plot into the Firebase database and stars both from the buyer home screen's
 * more-info sheet. It then opens the wishlist screen and checks its rows, the detail sheet's texts
 * and the call and directions intents. Finally it checks what removing each entry writes back.
 * Every UI step is followed by idle(), so work posted to the main looper runs before the next
 * assertion reads views or the database.
 */
package com.melratra.rny.wishlist;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melratra.rny.Db;
import com.melratra.rny.R;
import com.melratra.rny.Screens;
import com.melratra.rny.home.buyer.HomeBuyerActivity;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.home.buyer.model.EpropertyType;
import com.melratra.rny.home.buyer.moreinfo.MoreInfoBottomSheet;
import com.melratra.rny.util.Common;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WishlistTest {
    /**
     * Builds one map from kv first and then the fixed owner, location and type fields, so a kv key
     * that repeats a fixed one is overwritten. The same map goes under node/id and under the
     * owner's copy at user-posts/own/id.
     */
    private static void post(String node, String id, Object... kv) {
        Map<String, Object> p = new HashMap<>();
        for (Object[] a : new Object[][]{kv, {"propertyId", id, "ownerId", "own", "ownerName", "Ravi", "ownerContactNumber",
                "98111", "latitude", 0.01, "longitude", 0.0, "locality", "Sector 18", "propertyCondition", "New",
                "propertyType", "2 BHK", "floorNumber", "2nd"}}) {
            // kv must hold key, value pairs; an odd length throws ArrayIndexOutOfBoundsException
            // at a[i + 1].
            for (int i = 0; i < a.length; i += 2) {
                p.put((String) a[i], a[i + 1]);
            }
        }
        FirebaseDatabase.getInstance().getReference(node).child(id).setValue(p);
        FirebaseDatabase.getInstance().getReference("user-posts/own").child(id).setValue(p);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DataSnapshot db() {
        return Db.read("");
    }

    /**
     * A missing value gives null, and null + "" is the string "null", which the removal assertions
     * compare against.
     */
    private static String at(String path) {
        return db().child(path).getValue() + "";
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The texts of these views, without icon glyphs. */
    private static String texts(View root, int... ids) {
        String all = "";
        for (int id : ids) {
            all += ((TextView) root.findViewById(id)).getText();
        }
        // \p{Co} matches Unicode private-use code points, where icon-font glyphs live, so only the
        // readable words are compared.
        return all.replaceAll("\\p{Co}", "");
    }

    /** Taps the first row and returns the sheet it opens. */
    private static View open(WishlistActivity list, RecyclerView rows) {
        rows.getChildAt(0).performClick();
        idle();
        return list.getSupportFragmentManager().findFragmentByTag("wishlist").getView();
    }

    /** A buyer at 0,0 wishlists owner "own"'s rental -KrA (b2 starred it before, b3 after) and plot -KsB, 1.1 km north. */
    @Test
    public void wishlistOpenCallDirectionsRemove() throws Exception {
        // A new Location has latitude and longitude 0, so distances are measured from 0,0. The
        // plot's latitude of 0.01 degrees is about 1.11 km, shown as 1.1 km.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
                .setLastKnownLocation("gps", new Location("gps"));
        FirebaseAuth.getInstance().signInWithEmailAndPassword("b@x.com", "pw");
        // The rental starts with one star from b2, so starCount is 1 before this buyer stars it.
        post("post-rent", "-KrA", "propertyName", "Sunrise", "rented", true, "rent", "15000", "forWhom", "Family",
                "propertyNature", "Flat", "availability", "Vacant", "amenities", Arrays.asList("Lift", "Parking"),
                "stars", Collections.singletonMap("b2", "-KrA"), "starCount", 1);
        post("post-sale", "-KsB", "propertyName", "Corner Plot", "propertyNature", "Plot", "sellingPrice", "300", "area", "20");
        HomeBuyerActivity home = Robolectric.setupActivity(HomeBuyerActivity.class);
        String uid = Common.getUid();
        // Each sheet is shown under its database path as tag, and the listing type is picked from
        // whether the path names the rental node.
        for (String id : new String[]{"post-rent/-KrA", "post-sale/-KsB"}) {
            MoreInfoBottomSheet more = MoreInfoBottomSheet.newInstance(db().child(id).getValue(BoProperty.class),
                    id.contains("rent") ? EpropertyType.RENT : EpropertyType.SELL);
            more.show(home.getSupportFragmentManager(), id);
            idle();
            click(more.getView(), R.id.llWishlist);
        }
        // Starring stores the property id under this buyer's uid and raises the count from 1 to 2.
        assertEquals("-KrA 2", at("user-posts/own/-KrA/stars/" + uid) + " " + at("user-posts/own/-KrA/starCount"));
        // Buyer b3 stars the rental after this buyer's wishlist copy was saved.
        for (String p : new String[]{"post-rent/-KrA", "user-posts/own/-KrA"}) {
            // b3 is written straight into both copies without touching starCount. That leaves
            // three stars with a count of 2 before removal.
            FirebaseDatabase.getInstance().getReference(p).child("stars").child("b3").setValue("-KrA");
        }

        click(home.getWindow().getDecorView(), R.id.btnWishlist);
        // The wishlist screen is built from the intent the home screen's button started, not from
        // a fresh intent.
        WishlistActivity list = Robolectric.buildActivity(WishlistActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rvWishlist);
        assertEquals(2, rows.getChildCount());
        View sheet = open(list, rows);
        // The views' texts are joined with no separator, so the expected string runs them
        // together.
        assertEquals("Sunrise\u20B9 15000 / month Ravi : 98111 Available nowLift, Parking 1.1 km away", texts(sheet,
                R.id.tvPropertyName, R.id.tvPrice, R.id.tvOwner, R.id.tvAvailableFrom, R.id.tvAmenities, R.id.tvDistance));
        Screens.save((View) sheet.getParent(), "wishlist_sheet");
        click(sheet, R.id.llCall);
        assertEquals("tel:98111", shadowOf(list).getNextStartedActivity().getDataString());
        click(sheet, R.id.llDirection);
        // The navigation query is the listing's latitude,longitude as posted.
        assertEquals("google.navigation:q=0.01,0.0", shadowOf(list).getNextStartedActivity().getDataString());
        click(sheet, R.id.llWishlist);
        // Removing an entry drops its row at once, leaving only the plot.
        assertEquals(1, rows.getChildCount());
        assertEquals("null", at("user-wishlist/" + uid + "/-KrA"));
        for (String p : new String[]{"post-rent/-KrA", "user-posts/own/-KrA"}) {
            // After removal, two stars remain in each copy and the count is 2, matching them.
            assertEquals("{b2=-KrA, b3=-KrA} 2", at(p + "/stars") + " " + at(p + "/starCount"));
        }

        // A plot's sheet shows its area and drops the rent, floor and amenity rows.
        sheet = open(list, rows);
        // For a plot, tvForWhom carries the area, 20 sq ft.
        assertEquals("\u20B9 300 20 sq ft", texts(sheet, R.id.tvPrice, R.id.tvForWhom));
        for (int id : new int[]{R.id.tvAvailableFrom, R.id.tvFloorNumber, R.id.tvAmenitiesHeading, R.id.tvAmenities}) {
            assertEquals(View.GONE, sheet.findViewById(id).getVisibility());
        }
        click(sheet, R.id.llWishlist);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvEmpty).getVisibility());
        // The plot had no earlier stars, so its count goes from 0 to 1 and back to 0.
        assertEquals("0", at("post-sale/-KsB/starCount"));
    }
}
