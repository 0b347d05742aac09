/*
 * Builds a rent listing's map: the shared keys through BoPost, then the rent-only keys, with
 * "rented" set to true.
 */
package com.melratra.rny.property.bo;

import java.util.ArrayList;
import java.util.Map;

/**
 * A rent listing as written to post-rent and user-posts.
 */
public class BoPostRent extends BoPost {

    public BoPostRent(String ownerName, String ownerEmail, String ownerContactNumber, String locality, double latitude,
                      double longitude, String city, ArrayList<String> imageUrl, String propertyCondition,
                      String propertyNature, String propertyType, String floorNumber, boolean negotiable,
                      String propertyName, String address, int starCount, Map<String, String> stars, int hitCount,
                      Map<String, Boolean> hits, String postedOn, long postedOnLong, String propertyId, String rent,
                      String forWhom, String availability, String availableFrom, ArrayList<String> amenities) {
        // Must run first, because it fills the map that the puts below add to.
        super(ownerName, ownerEmail, ownerContactNumber, locality, latitude, longitude, city, imageUrl,
                propertyCondition, propertyNature, propertyType, floorNumber, negotiable, propertyName, address,
                starCount, stars, hitCount, hits, postedOn, postedOnLong, propertyId);
        values.put("rent", rent);
        values.put("forWhom", forWhom);
        values.put("availability", availability);
        values.put("availableFrom", availableFrom);
        values.put("amenities", amenities);
        // Fixed true for every rent listing, while BoPostSale writes false, so this key tells the
        // two kinds apart where both are stored together; WishlistInfoBottomSheet picks its rent
        // layout from isRented.
        values.put("rented", true);
    }
}
