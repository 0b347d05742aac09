package com.melratra.rny.property.bo;

import com.melratra.rny.home.buyer.model.BoProperty;
import com.google.firebase.database.DataSnapshot;

import java.util.List;

/**
 * A property in the owner's own list.
 */
public class BoPropertyMy extends BoProperty {

    /**
     * Replaces the list's items with the properties under a node, each with its key as id.
     */
    public static void readAll(DataSnapshot dataSnapshot, List<BoPropertyMy> allItems) {
        // Clearing first means deleted children drop out of the list. The list object itself is
        // kept, so an adapter holding it sees the new items.
        allItems.clear();
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            BoPropertyMy property = child.getValue(BoPropertyMy.class);
            // The node key becomes the id and overrides any propertyId stored inside the child.
            property.setPropertyId(child.getKey());
            allItems.add(property);
        }
    }
}
