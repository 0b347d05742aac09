/*
 * Base bottom sheet for one property, where a buyer can dial the owner, start navigation or add
 * the property to their wishlist. Its factory puts the property and deal type into the fragment
 * arguments; onCreate restores them into fields that every handler then reads. The wishlist write
 * first reads the post's current stars and then sends one multi-path update, so the star count and
 * the star entries change together. The outcome is reported as a toast and, on failure, logged.
 */
package com.melratra.rny.home.buyer.moreinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.home.buyer.model.EpropertyType;
import com.melratra.rny.util.Common;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A sheet about one property (a rental or a sale): call the owner, get directions, add it to the
 * wishlist.
 */
public class PropertyInfoBottomSheet extends BottomSheetDialogFragment {
    /**
     * Restored from the arguments in onCreate, so it is still available after the fragment is
     * recreated. It stays null until onCreate runs.
     */
    protected BoProperty property;
    /**
     * Picks which post root (post-rent or post-sale) writeStar updates.
     */
    protected EpropertyType type;

    /**
     * Generic so that a subclass factory gets its own type back and does not need a cast.
     */
    protected static <T extends PropertyInfoBottomSheet> T withProperty(T sheet, BoProperty property, EpropertyType type) {
        Bundle args = new Bundle();
        args.putSerializable("property", property);
        args.putSerializable("type", type);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        property = (BoProperty) getArguments().getSerializable("property");
        type = (EpropertyType) getArguments().getSerializable("type");
    }

    /**
     * The property's photos in the slider, or the placeholder picture when it has none.
     */
    protected void showPhotos(SliderLayout slider, ImageView ivPropertyImage) {
        // Null and empty lists are treated alike: either one shows the placeholder.
        ArrayList<String> imageUrl = property.getImageUrl();
        if (imageUrl == null || imageUrl.isEmpty()) {
            slider.setVisibility(View.GONE);
            ivPropertyImage.setImageResource(R.drawable.bg_renter_place_holder);
        } else {
            ivPropertyImage.setVisibility(View.GONE);
            for (String url : imageUrl) {
                // One slide per URL, in list order; a URL that fails to load shows the placeholder
                // picture.
                slider.addSlider(new DefaultSliderView(getContext()).image(url)
                        .error(R.drawable.bg_renter_place_holder).setScaleType(BaseSliderView.ScaleType.CenterCrop));
            }
        }
    }

    @OnClick(R.id.llCall)
    public void onCall() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + property.getOwnerContactNumber())));
    }

    @OnClick(R.id.llDirection)
    public void onDirection() {
        // The google.navigation scheme starts turn-by-turn directions to the latitude and
        // longitude. It needs an app on the device that handles this scheme.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + property.getLatitude() + "," + property.getLongitude())));
    }

    @OnClick(R.id.llWishlist)
    public void onAddToWishlist() {
        String id = property.getPropertyId();
        // Marks the local copy as starred too, so this object carries the new star when it is
        // written as the wishlist entry.
        property.getStars().put(Common.getUid(), id);
        writeStar(property, id, "Added to your wishlist", "Unable to add to wishlist");
    }

    /**
     * Writes user-wishlist/<uid>/<id> = entry and, on the post and on its owner's copy in user-posts
     * (which an owner's edit keeps), stars/<uid> = star (the entry FragmentSaleBase's update loop
     * turns into that wishlist path) and starCount, the number of stars the post holds once this one
     * is set: the post's stars are read first. Null entry and star take the property off.
     */
    protected void writeStar(final Object entry, final String star, final String done, final String failed) {
        // Captured now because the callbacks may run after the sheet is closed.
        final Context context = getActivity();
        final String uid = Common.getUid();
        final String id = property.getPropertyId();
        // Example: a sale with id k gives /post-sale/k; any other type than RENT also gives
        // post-sale.
        final String postPath = (type == EpropertyType.RENT ? "/post-rent/" : "/post-sale/") + id;
        // A single read of the stars node; the result is used only to work out the new count.
        FirebaseDatabase.getInstance().getReference(postPath).child("stars").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Counts the other users' stars and adds this one if it is being set. For example,
                // with 3 stars including this user, adding gives 3−1+1=3 and removing gives
                // 3−1+0=2.
                long starCount = dataSnapshot.getChildrenCount() - (dataSnapshot.child(uid).exists() ? 1 : 0) + (star == null ? 0 : 1);
                Map<String, Object> childUpdates = new HashMap<>();
                childUpdates.put("/user-wishlist/" + uid + "/" + id, entry);
                // Both copies get the same star and count, so the owner's list shows what the
                // public post shows.
                for (String post : new String[]{postPath, "/user-posts/" + property.getOwnerId() + "/" + id}) {
                    childUpdates.put(post + "/stars/" + uid, star);
                    childUpdates.put(post + "/starCount", starCount);
                }
                // A multi-path update applies every path together or none of them; a null value
                // deletes that path.
                FirebaseDatabase.getInstance().getReference().updateChildren(childUpdates, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        Toast.makeText(context, databaseError == null ? done : failed, Toast.LENGTH_SHORT).show();
                        if (databaseError != null) {
                            Common.logException(context, failed, databaseError);
                        }
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The update is never attempted when the read fails.
                Toast.makeText(context, failed, Toast.LENGTH_SHORT).show();
                Common.logException(context, failed, databaseError);
            }
        });
    }
}
