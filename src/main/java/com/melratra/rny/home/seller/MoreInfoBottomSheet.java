/*
 * Lets the owner mark a rental Occupied or Vacant. Both options call one method, which builds a
 * single multi-path update from the property passed in the arguments: the public rent post, the
 * owner's copy and every wishlist copy named by its stars. On success the sheet closes; on failure
 * it stays open and the error is logged.
 */
package com.melratra.rny.home.seller;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseActivity;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.util.Common;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Change Property Status" for one of the owner's rentals.
 */
public class MoreInfoBottomSheet extends BottomSheetDialogFragment {

    /**
     * The property is stored as a Serializable argument, so the sheet can be rebuilt after
     * recreation without keeping a live reference.
     */
    public static MoreInfoBottomSheet newInstance(BoProperty property) {
        MoreInfoBottomSheet sheet = new MoreInfoBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable("property", property);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_property_status, container, false);
        // Binding attaches the llOccupied and llVacant click handlers; this sheet binds no fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.llOccupied)
    public void onOccupied() {
        updateStatus("Occupied");
    }

    @OnClick(R.id.llVacant)
    public void onVacant() {
        updateStatus("Vacant");
    }

    /**
     * Writes the availability to the listing, the owner's copy and each wishlist copy that its stars
     * name (user-wishlist/<key>/<value>) in one update. A vacate date no longer holds once the owner
     * sets the status, so it is removed.
     */
    private void updateStatus(String availability) {
        // The star list comes from the copy passed in when the sheet opened. Stars added after
        // that are not in this update.
        BoProperty property = (BoProperty) getArguments().getSerializable("property");
        String id = property.getPropertyId();
        // Uses post-rent only, since this sheet is opened only for rentals. Paths have no leading
        // slash and are resolved from the root reference.
        List<String> paths = new ArrayList<>(Arrays.asList("post-rent/" + id, "user-posts/" + Common.getUid() + "/" + id));
        // Each star maps a user id to the id of the wishlist entry. For example, the entry u1→k
        // gives user-wishlist/u1/k.
        for (Map.Entry<String, String> star : property.getStars().entrySet()) {
            paths.add("user-wishlist/" + star.getKey() + "/" + star.getValue());
        }
        Map<String, Object> update = new HashMap<>();
        for (String path : paths) {
            update.put(path + "/availability", availability);
            // A null value deletes availableFrom at every path in the same update.
            update.put(path + "/availableFrom", null);
        }
        // Taken before the async write, because the completion may arrive after the sheet is
        // detached.
        final BaseActivity parent = (BaseActivity) getActivity();
        FirebaseDatabase.getInstance().getReference().updateChildren(update, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError == null) {
                    parent.toast("Property status updated");
                    // Dismissed only on success, so the owner can try again after a failure.
                    dismiss();
                } else {
                    parent.toast("Failed to update property status");
                    Common.logException(parent, "Failed to update property status", databaseError);
                }
            }
        });
    }
}
